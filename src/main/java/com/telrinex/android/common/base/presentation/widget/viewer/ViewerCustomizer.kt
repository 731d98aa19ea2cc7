/*
 * Plugs into an ImageViewerBuilder as its view-holder customizer, overlay customizer and viewer
 * callback, so that tapping a photo closes the viewer. process must run first: it stores the
 * activity, registers as its lifecycle observer and gets the action view model from the activity's
 * ViewModelProvider. The click handler later dismisses the viewer through that view model. When
 * the library releases a view holder, the observer is removed and the activity reference is
 * dropped.
 */
package com.telrinex.android.common.base.presentation.widget.viewer

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.OverlayCustomizer
import com.github.iielse.imageviewer.core.VHCustomizer
import com.github.iielse.imageviewer.core.ViewerCallback
import com.github.iielse.imageviewer.viewholders.PhotoViewHolder

class ViewerCustomizer : LifecycleEventObserver, VHCustomizer, OverlayCustomizer, ViewerCallback {
    /**
     * Held only from process until the first onRelease call.
     */
    private var activity: FragmentActivity? = null
    private var viewerViewModel: ImageViewerActionViewModel? = null


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

    fun process(activity: FragmentActivity, builder: ImageViewerBuilder) {
        this.activity = activity
        activity.lifecycle.addObserver(this)

        // Taken from the activity's ViewModelProvider, so it is the same instance any other caller
        // gets for this class in that activity.
        viewerViewModel = ViewModelProvider(activity).get(ImageViewerActionViewModel::class.java)

        builder.setVHCustomizer(this)
        builder.setOverlayCustomizer(this)
        builder.setViewerCallback(this)

    }

    override fun initialize(type: Int, viewHolder: RecyclerView.ViewHolder) {
        super.initialize(type, viewHolder)
        when (viewHolder) {
            is PhotoViewHolder -> {
                viewHolder.binding.photoView.setOnClickListener {
                    // If process was never called, the view model is null and the tap does
                    // nothing.
                    viewerViewModel?.dismiss()
                }
            }
        }
    }

    override fun onRelease(viewHolder: RecyclerView.ViewHolder, view: View) {
        super.onRelease(viewHolder, view)
        // The first release already detaches from the activity, so later releases find it null and
        // do nothing.
        release()
    }

    private fun release() {
        activity?.lifecycle?.removeObserver(this)
        activity = null
    }
}
