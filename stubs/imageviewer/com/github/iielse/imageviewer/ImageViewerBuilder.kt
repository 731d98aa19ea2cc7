// Stand-in for ImageViewer (com.github.iielse.imageviewer), a library no package registry here serves; only the members the app calls.
package com.github.iielse.imageviewer

import androidx.fragment.app.FragmentActivity
import com.github.iielse.imageviewer.core.DataProvider
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.Transformer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerCallback

/** What a shown viewer reads (a dialog fragment can't take these objects as arguments). */
internal class ViewerConfig(
    val loader: ImageLoader,
    val dataProvider: DataProvider,
    val transformer: Transformer,
    val initKey: Long?,
    val vhCustomizer: VHCustomizer?,
    val overlayCustomizer: OverlayCustomizer?,
    val viewerCallback: ViewerCallback?,
) {
    companion object {
        var current: ViewerConfig? = null
    }
}

/** Opens the photos of [dataProvider] full screen at the page whose id is [initKey] (the first when null). */
class ImageViewerBuilder(
    private val activity: FragmentActivity,
    private val loader: ImageLoader,
    private val dataProvider: DataProvider,
    private val transformer: Transformer,
    private val initKey: Long? = null,
) {
    private var vhCustomizer: VHCustomizer? = null
    private var overlayCustomizer: OverlayCustomizer? = null
    private var viewerCallback: ViewerCallback? = null
    private var factory: ImageViewerDialogFragment.Factory = ImageViewerDialogFragment.Factory()

    fun setVHCustomizer(customizer: VHCustomizer?): ImageViewerBuilder = apply { vhCustomizer = customizer }
    fun setOverlayCustomizer(customizer: OverlayCustomizer?): ImageViewerBuilder = apply { overlayCustomizer = customizer }
    fun setViewerCallback(callback: ViewerCallback?): ImageViewerBuilder = apply { viewerCallback = callback }
    fun setViewerFactory(factory: ImageViewerDialogFragment.Factory): ImageViewerBuilder = apply { this.factory = factory }

    fun show() {
        val fm = activity.supportFragmentManager
        if (fm.isStateSaved) return
        ViewerConfig.current = ViewerConfig(loader, dataProvider, transformer, initKey, vhCustomizer, overlayCustomizer, viewerCallback)
        factory.build().show(fm, ImageViewerDialogFragment.TAG)
    }
}
