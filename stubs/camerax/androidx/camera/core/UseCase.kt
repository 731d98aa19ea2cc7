// Stand-in for CameraX (androidx.camera:camera-core), whose camera is a device this host doesn't have:
// only the members the app calls.
package androidx.camera.core

import android.graphics.Bitmap
import androidx.camera.view.PreviewView

abstract class UseCase internal constructor()

class Preview private constructor() : UseCase() {
    /** The surface a preview draws into; here only a [PreviewView]'s, which shows the picture frames. */
    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        if (surfaceProvider !== this.surfaceProvider) show(null)
        this.surfaceProvider = surfaceProvider
    }

    /** Main thread: a frame while bound and started, null when the stream stops. */
    internal fun show(frame: Bitmap?) {
        (surfaceProvider as? PreviewView.Surface)?.show(frame)
    }
}
