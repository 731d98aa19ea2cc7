// Stand-in for ImageViewer (com.github.iielse.imageviewer), a library no package registry here serves; only the members the app calls.
package com.github.iielse.imageviewer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Activity-scoped: a showing [ImageViewerDialogFragment] listens to it; with none showing a request is dropped. */
class ImageViewerActionViewModel : ViewModel() {
    private val dismissRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
    internal val dismissEvents: SharedFlow<Unit> get() = dismissRequests

    fun dismiss() {
        dismissRequests.tryEmit(Unit)
    }
}
