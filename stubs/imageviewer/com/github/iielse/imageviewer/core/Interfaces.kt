// Stand-in for ImageViewer (com.github.iielse.imageviewer), a library no package registry here serves; only the members the app calls.
package com.github.iielse.imageviewer.core

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One page of the viewer. */
interface Photo {
    fun id(): Long
    fun itemType(): Int
}

/** Supplies the pages. */
interface DataProvider {
    fun loadInitial(): List<Photo>
}

/** Loads a page's image into its view. */
interface ImageLoader {
    fun load(view: ImageView, data: Photo, viewHolder: RecyclerView.ViewHolder)
}

/** The on-screen thumbnail a page opens from (key = [Photo.id]), or null. */
interface Transformer {
    fun getView(key: Long): ImageView?
}

/** Called once for each page view holder the viewer creates. */
interface VHCustomizer {
    fun initialize(type: Int, viewHolder: RecyclerView.ViewHolder) {}
}

/** Supplies a view laid over the pages (none by default). */
interface OverlayCustomizer {
    fun provideView(parent: ViewGroup): View? = null
}

/** Told when the viewer lets a page go (the viewer is closing). */
interface ViewerCallback {
    fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {}
}
