/*
 * Handles a tap on the station photo in one of two ways. If there is no drawable or the error
 * drawable is showing, it reloads the current seat's goingToSite.first picture through Coil and
 * shows a toast. Otherwise it opens an image viewer on the URL kept in the view's tag.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.widget.ImageView

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.widget.viewer.ViewerHelper
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatArriveEndAreaBinding

internal class SeatArriveEndAreaPhotoAction  (private val binding: Bus86SeatFragmentSeatArriveEndAreaBinding, private val fragment: SeatArriveEndAreaFragment) : suspend (Unit) -> Unit {
  override suspend fun invoke(it: Unit) {
    if (binding.ivPhoto.drawable == null || binding.ivPhoto.drawable == fragment.dStationImageError) {
      // A null anywhere in this chain skips both the reload and the toast.
      fragment.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?.first?.also {
        // Saved before loading, so once an image shows, a later tap opens the viewer on this URL.
        binding.ivPhoto.tag = it.picture
        val imageView: ImageView = binding.ivPhoto
        val loader = Coil.imageLoader(imageView.context)
        val builder = ImageRequest.Builder(imageView.context).data(it.picture).target(imageView)
        builder.crossfade(true)
        builder.error(fragment.dStationImageError)
        builder.listener(onError = { _, _ -> imageView.setImageDrawable(fragment.dStationImageError) })
        loader.enqueue(builder.build())
        ToastUtils.showShort("重新加载站点图片")
      }
    } else {
      // 查看大图
      (binding.ivPhoto.tag as? String)?.let {
        ViewerHelper.provideImageViewerBuilder(activity = fragment.requireActivity(), imageUrls = arrayOf(it), imageViews = arrayOf<ImageView>(binding.ivPhoto)).show()
      }
    }
  }
}
