// Stand-in for ImageViewer (com.github.iielse.imageviewer), a library no package registry here serves; only the members the app calls.
package com.github.iielse.imageviewer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.iielse.imageviewer.core.Photo
import com.github.iielse.imageviewer.viewholders.PhotoViewHolder
import kotlinx.coroutines.launch

/** Full-screen pager of the photos given to [ImageViewerBuilder]; closes on [ImageViewerActionViewModel.dismiss]. */
open class ImageViewerDialogFragment : DialogFragment() {

    open class Factory {
        open fun build(): ImageViewerDialogFragment = ImageViewerDialogFragment()
    }

    private var config: ViewerConfig? = null
    private var pager: ViewPager2? = null
    private val holders = LinkedHashSet<PhotoViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // after process death the loader/provider objects are gone: nothing to show
        config = ViewerConfig.current.takeIf { savedInstanceState == null }
        if (config == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }
        val config = config ?: return root
        // Only the pages loadInitial returns are shown, whereas the library also fetches further
        // pages from its data provider as the user nears either end.
        val photos = config.dataProvider.loadInitial()
        val pager = ViewPager2(inflater.context)
        pager.adapter = PhotoAdapter(config, photos)
        pager.setCurrentItem(photos.indexOfFirst { it.id() == config.initKey }.coerceAtLeast(0), false)
        root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        config.overlayCustomizer?.provideView(root)?.let { root.addView(it) }
        this.pager = pager
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actions = ViewModelProvider(requireActivity())[ImageViewerActionViewModel::class.java]
        // The pager closes at once, without the shrink back into the thumbnail that the library
        // plays when it dismisses.
        viewLifecycleOwner.lifecycleScope.launch { actions.dismissEvents.collect { dismissAllowingStateLoss() } }
        enterFromThumbnail(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { setWindow(it) }
    }

    /** Makes the dialog window full screen and black. */
    open fun setWindow(win: Window) {
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        win.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    override fun onDestroyView() {
        config?.viewerCallback?.let { callback -> holders.forEach { callback.onRelease(it, it.binding.photoView) } }
        holders.clear()
        pager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ViewerConfig.current === config) ViewerConfig.current = null
    }

    /** Grows the pager out of the thumbnail the transformer names for the first page, when it is on screen. */
    private fun enterFromThumbnail(root: View) {
        val config = config ?: return
        val key = config.initKey ?: config.dataProvider.loadInitial().firstOrNull()?.id() ?: return
        val thumb = config.transformer.getView(key)?.takeIf { it.isAttachedToWindow && it.width > 0 } ?: return
        root.post {
            if (root.width == 0 || root.height == 0) return@post
            val at = IntArray(2).also { thumb.getLocationOnScreen(it) }
            val rootAt = IntArray(2).also { root.getLocationOnScreen(it) }
            root.pivotX = 0f
            root.pivotY = 0f
            root.scaleX = thumb.width.toFloat() / root.width
            root.scaleY = thumb.height.toFloat() / root.height
            root.translationX = (at[0] - rootAt[0]).toFloat()
            root.translationY = (at[1] - rootAt[1]).toFloat()
            root.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start()
        }
    }

    private inner class PhotoAdapter(private val config: ViewerConfig, private val photos: List<Photo>) :
        RecyclerView.Adapter<PhotoViewHolder>() {
        override fun getItemCount() = photos.size
        override fun getItemViewType(position: Int) = photos[position].itemType()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val holder = PhotoViewHolder(PhotoViewHolder.Binding.create(parent.context))
            config.vhCustomizer?.initialize(viewType, holder)
            return holder
        }
        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holders.add(holder)
            config.loader.load(holder.binding.photoView, photos[position], holder)
        }
    }

    companion object {
        internal const val TAG = "ImageViewerDialogFragment"
    }
}
