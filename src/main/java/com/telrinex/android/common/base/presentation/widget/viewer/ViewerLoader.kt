/*
 * Loads each Viewer's URL into the viewer's ImageView through Coil's shared image loader with a
 * crossfade, and skips any other Photo type. Each URL is also recorded together with the last view
 * it was loaded into.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.github.iielse.imageviewer.core.ImageLoader
import com.github.iielse.imageviewer.core.Photo

class ViewerLoader : ImageLoader {
    private val urlViewMap = mutableMapOf<String, ImageView>()


    override fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder) {
        (data as? Viewer)?.also { viewer ->
            val url = viewer.url
            urlViewMap[url] = view
            val loader = Coil.imageLoader(view.context)

            val request = ImageRequest.Builder(view.context)
                .data(url)
                .target(view)
                .apply { crossfade(true) }
                .build()
            // enqueue returns at once, and Coil sets the image on the view when the request
            // completes.
            loader.enqueue(request)
        }

    }

}
