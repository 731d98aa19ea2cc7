/*
 * Runs as a suspend tap handler that treats the photo view's drawable and tag as shared state. The
 * tag is set to the picture URI before each load, so a later tap opens that exact URI in the
 * viewer.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.widget.viewer.ViewerHelper
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentGoingToSiteLightNaviBinding

// Opens the loaded station photo in the viewer, or reloads it when it is missing or failed.
internal class GoingToSiteLightNaviPhotoRefresher(
    private val binding: Bus86SeatFragmentGoingToSiteLightNaviBinding,
    private val fragment: GoingToSiteLightNaviFragment
) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        // A null drawable, or one equal to the fragment's error drawable, counts as not loaded.
        if (binding.ivPhoto.drawable != null && binding.ivPhoto.drawable != fragment.dStationImageError) {
            // If the tag is not a String, for example because it was never set, the tap does
            // nothing.
            val uri = binding.ivPhoto.tag as? String
            uri?.let {
                ViewerHelper.provideImageViewerBuilder(
                    fragment.requireActivity(),
                    arrayOf(it),
                    arrayOf<ImageView>(binding.ivPhoto),
                    false
                ).show()
            }

        } else {
            // Uses the first goingToSite entry. If any link in this chain is null, nothing reloads
            // and no toast appears.
            fragment.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.first?.let {
                binding.ivPhoto.tag = it.picture
                val imageView: ImageView = binding.ivPhoto
                val request = ImageRequest.Builder(imageView.context)
                    .data(it.picture)
                    .target(imageView)
                    .crossfade(true)
                    .error(fragment.dStationImageError)
                    .listener(onError = { _, _ -> imageView.setImageDrawable(fragment.dStationImageError) })
                    .build()
                // The request is only enqueued, so the toast shows before loading finishes.
                Coil.imageLoader(imageView.context).enqueue(request)
                ToastUtils.showShort("重新加载站点图片")
            }
        }
    }
}
