/*
 * Builds a ready-to-show image viewer from matching arrays of URLs and thumbnail views. Each URL
 * becomes a Viewer whose id is the URL's hash. The thumbnail at the same index is stored under
 * that id in the transition-view map for the page key, where ViewerTransformer later looks it up
 * for the animation. Loader, data provider, transformer and customizer are then wired into the
 * builder.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.ImageViewerDialogFragment
import com.github.iielse.imageviewer.core.Photo

object ViewerHelper {
    fun provideImageViewerBuilder(
        activity: FragmentActivity,
        imageUrls: Array<String>,
        imageViews: Array<ImageView>,
        isFullScreen: Boolean = true
    ): ImageViewerBuilder {
        // The key is constant, so every call shares one map and overwrites entries that have equal
        // ids.
        val pageKey = "page_main"

        val viewerTransitionViewsRef =
            ViewerTransitionViewsRef.provideTransitionViewsRef(pageKey)

        val photoList = mutableListOf<Photo>()
        imageUrls.forEachIndexed { index, url ->
            val photoId: Long = url.hashCode().toLong()
            // URLs past the end of imageViews get no transition view, and views past the end of
            // imageUrls are ignored.
            imageViews.getOrNull(index)?.also { imageView ->
                viewerTransitionViewsRef[photoId] = imageView
            }
            // Equal URLs hash to the same id, so the later thumbnail replaces the earlier one in
            // the map.
            photoList.add(Viewer(photoId, url))
        }

        val builder = ImageViewerBuilder(
            activity, ViewerLoader(),
            ViewerDataProvider(photoList),
            ViewerTransformer(pageKey)
        )

        ViewerCustomizer().process(activity, builder)

        if (isFullScreen) {
            builder.setViewerFactory(object : ImageViewerDialogFragment.Factory() {
                override fun build(): FullScreenViewerDialogFragment {
                    return FullScreenViewerDialogFragment()
                }
            })
        }
        return builder
    }

}
