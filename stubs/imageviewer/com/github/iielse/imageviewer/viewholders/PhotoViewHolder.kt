// Stand-in for ImageViewer (com.github.iielse.imageviewer), a library no package registry here serves; only the members the app calls.
package com.github.iielse.imageviewer.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A full-page photo: [Binding.photoView] fills the page. */
class PhotoViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    class Binding(private val root: FrameLayout, val photoView: ImageView) : ViewBinding {
        override fun getRoot(): View = root

        companion object {
            fun create(context: Context): Binding {
                val root = FrameLayout(context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                val photo = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                root.addView(photo, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                return Binding(root, photo)
            }
        }
    }
}
