/*
 * Runs as a suspend callback that uses the photo view's current drawable as its state. A null
 * drawable or the fragment's error drawable starts a Coil load of the going-to site's picture. Any
 * other drawable opens the URL stored in the view's tag in the image viewer.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.widget.viewer.ViewerHelper
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatArriveSiteAreaBinding
import android.widget.ImageView

// Reloads the station picture when it is missing or failed, otherwise opens it in the image viewer.
internal class ReloadPhotoSuspend(
    private val binding: Bus86SeatFragmentSeatArriveSiteAreaBinding,
    private val fragment: SeatArriveSiteAreaFragment
) : suspend (Unit) -> Unit {

    override suspend fun invoke(p1: Unit) {
        // Drawable does not override equals, so this only matches the fragment's own error
        // drawable instance.
        if (binding.ivPhoto.drawable == null ||
            binding.ivPhoto.drawable == fragment.dStationImageError) {
            // If any link in this chain is null, nothing happens and no toast is shown. The tag is
            // set before loading, so it holds the URL even when the load fails.
            fragment.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.first?.let { site ->
                binding.ivPhoto.tag = site.picture
                val imageView: ImageView = binding.ivPhoto
                val loader = Coil.imageLoader(imageView.context)
                // The error listener sets that same error drawable instance, so the next call
                // takes the reload branch again.
                val request = ImageRequest.Builder(imageView.context)
                    .data(site.picture)
                    .target(imageView)
                    .crossfade(true)
                    .error(fragment.dStationImageError)
                    .listener(onError = { _, _ -> imageView.setImageDrawable(fragment.dStationImageError) })
                    .build()
                loader.enqueue(request)
                ToastUtils.showShort("重新加载站点图片")
            }
        } else {
            (binding.ivPhoto.tag as? String)?.let { url ->
                ViewerHelper.provideImageViewerBuilder(fragment.requireActivity(), imageUrls = arrayOf(url), imageViews = arrayOf<ImageView>(binding.ivPhoto)).show()
            }
        }
    }

}
