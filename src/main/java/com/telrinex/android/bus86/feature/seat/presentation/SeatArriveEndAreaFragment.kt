/*
 * Renders the arrival-at-end-area screen: a fixed bottom sheet with the arrived station's name,
 * time, boarding and alighting counts and ticket-check controls, a station photo card, and an
 * arrival overlay drawn on the host activity's map. bindViews turns taps into intents on the
 * activity-scoped SeatDetailViewModel, and collectState renders the seat, cancel-sign,
 * scan-location and location-source flows from that same ViewModel. The ViewModel also carries
 * shared state: openScanTicketFlow decides what back and the check buttons do, and
 * mapContentBounds[3] is written from the sheet's measured height and read whenever the overlay is
 * recentred. Every collector runs in viewLifecycleOwner's scope, and onDestroyView removes the
 * overlay and dismisses any open sheets and dialogs.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import coil.load

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrinex.android.bus86.feature.seat.map.ArrivalOverlay
import com.telrinex.android.bus86.feature.seat.presentation.base.BaseSeatStatusFragment
import com.telrinex.android.common.R as BaseR
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR
import com.telrinex.android.feature.bus86.seat.R as SeatR
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatArriveEndAreaBinding

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts

/**
 * 到站-终点页面
 */
class SeatArriveEndAreaFragment : BaseSeatStatusFragment() {

    /**
     * The fragment only reads the binding from view-lifecycle code or collectors scoped to
     * viewLifecycleOwner, so those collectors stop together with the view.
     */
    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatArriveEndAreaBinding::class.java, this)

    /**
     * Scoped to the activity, so this state outlives a recreated fragment view and is shared with
     * the activity and its other fragments.
     */
    internal val seatDetailVM by activityViewModels<SeatDetailViewModel>()

    /**
     * Loaded once when the fragment is constructed, then reused for each photo load as both Coil's
     * error drawable and the drawable set by the error listener.
     */
    internal val dStationImageError = ResourceUtils.getDrawable(Bus86CommonR.drawable.bus86_common_img_station_picture_error)
    /**
     * Stays null until a seat emission arrives while the activity has a map, and goes back to null
     * in onDestroyView.
     */
    private var arrivalOverlay: ArrivalOverlay? = null
    /**
     * Holds the latest cancel-sign sheet only so that onDestroyView can dismiss it.
     */
    private var cancelSignConfirmDialog: ConfirmCancelSignBottomSheetDialog? = null

    /**
     * 备案信息
     */
    private var beiAnInfoFragment: BeiAnInfoFragment? = null

    /**
     * Set in bindViews, so any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Holds the callback returned by addCallback so that it can be referenced after attach.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback starts disabled (false), so back presses go to other handlers until its
        // isEnabled is set to true; because this fragment is its lifecycle owner, it is removed
        // when the fragment is destroyed.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            // With the scanner open, back only closes the scanner; otherwise it returns to the
            // seat list, and nothing happens if the host is not a SeatDetailActivity.
            if (seatDetailVM.openScanTicketFlow.value) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(false))
            } else {
                (requireActivity() as? SeatDetailActivity)?.finishToSeatListPage()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the binding delegate, so the inflater and container are not used
        // here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the content below the status bar by adding a top margin equal to its height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // bindViews assigns bottomSheetBehavior and wires the click flows, and collectState then
        // starts rendering the ViewModel flows into the same views.
        bindViews()
        collectState()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The overlay lives on the activity's map view, not in this view, so it is removed here.
        // Clearing the field lets collectState build a fresh one when the view is recreated.
        arrivalOverlay?.removeFromMap()
        arrivalOverlay = null

        // A sheet that is no longer attached to a parent fragment is skipped, and state loss is
        // allowed because the view can be torn down after state has been saved.
        if (cancelSignConfirmDialog?.parentFragment != null) {
            cancelSignConfirmDialog?.dismissAllowingStateLoss()
        }

        // Follows the same rule as the cancel-sign sheet: it is dismissed only while still
        // attached under this fragment.
        if (beiAnInfoFragment?.parentFragment != null) {
            beiAnInfoFragment?.dismissAllowingStateLoss()
        }

        // 如果有正在显示ImageViewer的弹窗，关闭它
        ViewModelProvider(requireActivity()).get(ImageViewerActionViewModel::class.java).dismiss()
    }

    override fun bindViews() {
        // The sheet can neither be hidden nor dragged, so it stays at its layout height, and that
        // height is what the map padding below relies on.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.isDraggable = false

        // take(1) reacts to the first layout pass only, once the height can be measured; for
        // example, a 600px sheet with mapContentPadding 32 gives centerInMap a bottom padding of
        // 632.
        binding.bottomSheet.root
            .globalLayouts()
            .take(1)
            .onEach {
                // 获取到 BottomSheet 高度后，回写到 ViewModel bounds
                seatDetailVM.mapContentBounds[3] = binding.bottomSheet.root.measuredHeight
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 刷新按钮
        binding.btnRefresh
            .clicks()
            .filter { seatDetailVM.seatFlow?.value?.requestState?.isLoading != true }
            .onEach {
                // Without a trip id there is nothing to reload, so the tap is dropped; taps made
                // while a request is loading were already filtered out above.
                if (seatDetailVM.seatFlow?.value?.tid != null) {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 查看站点图片
        binding.ivPhoto
            .clicks()
            .onEach(SeatArriveEndAreaPhotoAction(binding, this@SeatArriveEndAreaFragment))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 显示当页站所有上车或下车人员
        binding.bottomSheet.tvArrivalSiteCount2
            .clicks()
            .onEach {
                // When PassengerFragment calls back, it sends the same RequestDetail(false) intent
                // as the refresh button, which reloads the seat detail.
                PassengerFragment.show(childFragmentManager) {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 临时购票
        binding.bottomSheet.btnBuyTicketTemporarily
            .clicks()
            .onEach { seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleBuyTickTemporarily(true)) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 检票
        binding.bottomSheet.btnCheckTicket
            .clicks()
            .filter { !seatDetailVM.openScanTicketFlow.value }
            .onEach {
                // Taps are ignored while the scanner is open; checkType 3 opens the passenger
                // picker, and every other value, including null, opens the scanner.
                val checkType = seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType
                if (checkType == 3) {
                    // 选择上车人员
                    PassengerFragment.show(childFragmentManager) {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                } else {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(true))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.bottomSheet.btnCheckTicket
            .clicks()
            .filter { !seatDetailVM.openScanTicketFlow.value }
            .onEach {
                val checkType = seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType
                if (checkType == 3) {
                    // 选择上车人员
                    PassengerFragment.show(childFragmentManager) {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                } else {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(true))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 无需检票
        binding.bottomSheet.tvNoNeedCheckTicket
            .clicks()
            .filter { !seatDetailVM.openScanTicketFlow.value }
            .onEach { }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 输入核对字
        binding.bottomSheet.tvCheckTicketWord
            .clicks()
            .filter { !seatDetailVM.openScanTicketFlow.value }
            .onEach { }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 查看备案信息
        binding.bottomSheet.btnCheckRecord
            .clicks()
            .onEach { beiAnInfoFragment = BeiAnInfoFragment.show(childFragmentManager) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 取消标志
        binding.bottomSheet.btnEndSeat
            .clicks()
            .onEach {
                // The dialog is kept so onDestroyView can dismiss it. Its confirm sends the
                // CancelSignSeat intent.
                cancelSignConfirmDialog = ConfirmCancelSignBottomSheetDialog.show(childFragmentManager, CancelSignSheetBinder(this@SeatArriveEndAreaFragment))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // driverPersona 1 shows the end-seat button and hides the location-source label, and any
        // other value does the reverse; this is read once per view, so later changes are not
        // reflected.
        binding.bottomSheet.btnEndSeat.isVisible = seatDetailVM.driverPersona == 1

        binding.bottomSheet.btnLocationSource.isVisible = seatDetailVM.driverPersona != 1
    }

    /**
     * Both seatFlow and seatCancelSignFlow are nullable, and when one is null its collector is
     * simply never launched.
     */
    override fun collectState() {
        seatDetailVM.seatFlow?.onEach { state ->
            if (state.requestState.isLoading) {
                // Loading starts the refresh animation and blocks taps, and completion cancels the
                // animation job; a state that is neither leaves the button as it was.
                animateRefreshButton(binding.btnRefresh)
                binding.btnRefresh.isClickable = false
            } else if (state.requestState.isComplete) {
                animateRefreshButtonJob?.cancel()
                binding.btnRefresh.isClickable = true
            }

            (state.seatStartList ?: return@onEach).let { seatStartList ->
                (seatStartList.seatDetail ?: return@onEach).let { seatDetail ->

                    (activity as SeatDetailActivity).showPassengerCountUI(true)

                    // A missing seatStartList, seatDetail or arrivedSite.first ends the emission
                    // here, after the refresh-button state has already been applied.
                    val arrivedSite = seatStartList.arrivedSite?.first ?: return@onEach
                    with(binding.bottomSheet) {
                        tvArrivalSiteName.text = arrivedSite.stationName
                        tvArrivalSiteTime.text = arrivedSite.arrivalTimeFM

                        // The counts arrive as strings, so blank or non-numeric values become 0
                        // and get the grey zero styling; for example, "3" renders as a white bold
                        // 36sp "3" followed by " 人上车" at 20sp over the get-on background.
                        val startCount = arrivedSite.startCount.toIntOrNull() ?: 0
                        val endCount = arrivedSite.endCount.toIntOrNull() ?: 0

                        // Both sizes are converted from sp to px once per emission and shared by
                        // the two count labels.
                        val fontSize20 = resources.sp2px(20f)
                        val fontSize36 = resources.sp2px(36f)
                        if (startCount > 0) {
                            SpanUtils.with(tvArrivalSiteCount1)
                                .append("$startCount")
                                .setForegroundColor(ColorUtils.getColor(BaseR.color.common_white))
                                .setFontSize(fontSize36)
                                .setBold()
                                .append(" 人上车")
                                .setForegroundColor(ColorUtils.getColor(BaseR.color.common_white))
                                .setFontSize(fontSize20)
                                .create()
                            tvArrivalSiteCount1.background = ResourceUtils.getDrawable(SeatR.drawable.bus86_seat_bg_get_on)
                        } else {
                            SpanUtils.with(tvArrivalSiteCount1)
                                .append("0")
                                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_d7dde0))
                                .setFontSize(fontSize36)
                                .setBold()
                                .append(" 人上车")
                                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                                .setFontSize(fontSize20)
                                .create()
                            tvArrivalSiteCount1.background = ResourceUtils.getDrawable(SeatR.drawable.bus86_seat_bg_get_on_0)
                        }
                        if (endCount > 0) {
                            SpanUtils.with(tvArrivalSiteCount2)
                                .append("$endCount")
                                .setForegroundColor(ColorUtils.getColor(BaseR.color.common_white))
                                .setFontSize(fontSize36)
                                .setBold()
                                .append(" 人下车")
                                .setForegroundColor(ColorUtils.getColor(BaseR.color.common_white))
                                .setFontSize(fontSize20)
                                .create()
                            tvArrivalSiteCount2.background = ResourceUtils.getDrawable(SeatR.drawable.bus86_seat_bg_get_off)
                        } else {
                            SpanUtils.with(tvArrivalSiteCount2)
                                .append("0")
                                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_d7dde0))
                                .setFontSize(fontSize36)
                                .setBold()
                                .append(" 人下车")
                                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                                .setFontSize(fontSize20)
                                .create()
                            tvArrivalSiteCount2.background = ResourceUtils.getDrawable(SeatR.drawable.bus86_seat_bg_get_off_0)
                        }

                    }

                    // The overlay is built only once, from the first seatStartList seen while a
                    // map exists. Later emissions do not rebuild it. If the activity's map view is null, the
                    // next emission tries again.
                    if (arrivalOverlay == null) {
                        (requireActivity() as? SeatDetailActivity)?.mapView?.map?.let {
                            arrivalOverlay = ArrivalOverlay(it, seatStartList)
                        }
                    }

                    // A null or empty picture hides the whole card; otherwise the URL is kept in
                    // the view's tag and loaded with a crossfade.
                    if (arrivedSite.picture.isNullOrEmpty()) {
                        binding.cardPhoto.visibility = View.GONE
                    } else {
                        binding.cardPhoto.visibility = View.VISIBLE
                        binding.ivPhoto.tag = arrivedSite.picture
                        binding.ivPhoto.load(arrivedSite.picture) {
                            crossfade(true)
                            error(dStationImageError)
                            listener(onError = { _, _ -> binding.ivPhoto.setImageDrawable(dStationImageError) })
                        }
                    }

                    // All three controls are reset to invisible, keeping their layout space, so
                    // only the one chosen by the when below ends up shown.
                    binding.bottomSheet.btnCheckTicket.isInvisible = true
                    binding.bottomSheet.tvCheckTicketWord.isInvisible = true
                    binding.bottomSheet.tvNoNeedCheckTicket.isInvisible = true

                    // checkType 3 shows the manual-check button without an icon, 1 shows the check
                    // word, 2 and 4 show the scan button with its icon, and any other value,
                    // including null, shows the no-check notice.
                    when (seatDetail.checkType) {
                        3 -> {
                            binding.bottomSheet.btnCheckTicket.isVisible = true
                            binding.bottomSheet.btnCheckTicket.icon = null
                            binding.bottomSheet.btnCheckTicket.text = "手动检票"
                        }

                        1 -> {
                            binding.bottomSheet.tvCheckTicketWord.isVisible = true
                            binding.bottomSheet.tvCheckTicketWord.text = seatDetail.checkWord
                        }

                        2, 4 -> {
                            binding.bottomSheet.btnCheckTicket.isVisible = true
                            binding.bottomSheet.btnCheckTicket.icon =
                                ResourceUtils.getDrawable(Bus86CommonR.drawable.bus86_common_ic_scan_code_24)
                            binding.bottomSheet.btnCheckTicket.text = "扫码检票"
                        }

                        else -> {
                            binding.bottomSheet.tvNoNeedCheckTicket.isVisible = true
                        }
                    }
                }
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // While a cancel-sign request is loading, both refresh and end-seat are disabled, and an
        // error state is shown as a toast.
        seatDetailVM.seatCancelSignFlow?.onEach { state ->
            binding.btnRefresh.isEnabled = !state.requestState.isLoading
            binding.bottomSheet.btnEndSeat.isEnabled = !state.requestState.isLoading

            if (state.requestState.isError) {
                showToast(state.requestState)
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // 重新绘制到站覆盖物并居中显示
        seatDetailVM.scanSpanLocationFlow.onEach {
            // Nothing happens until collectState has created an overlay; the overlay is re-added
            // and centred with insets built from mapContentPadding and mapContentBounds, so
            // padding 32, bounds[1] 100 and bounds[3] 600 give 32, 132, 32 and 632.
            arrivalOverlay?.let { arrivalOverlay ->
                arrivalOverlay.removeFromMap()
                arrivalOverlay.addToMap()
                arrivalOverlay.centerInMap(
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
                    300
                )
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // 定位来源变化时刷新覆盖物和定位来源显示
        seatDetailVM.seatLocationFlow.onEach { state ->
            arrivalOverlay?.let { arrivalOverlay ->
                arrivalOverlay.removeFromMap()
                // The overlay is redrawn the same way as for a scan-location emission, and the
                // source label below is updated even when no overlay exists yet.
                arrivalOverlay.addToMap()
                arrivalOverlay.centerInMap(
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
                    300
                )
            }
            // The first line names the source for sourceType 1, 2 or 3, or shows "未知" for anything
            // else, and appends "（无数据）" when locationUnavailable is set; for example, type 2 with
            // no data gives "86司机App（无数据）" in bold 17sp above a grey 12sp caption.
            SpanUtils.with(binding.bottomSheet.btnLocationSource)
                .appendLine(
                    "${
                        when (state.sourceType) {
                            1 -> "车队GPS"
                            2 -> "86司机App"
                            3 -> "定位器"
                            else -> "未知"
                        }
                    }${if (state.locationUnavailable) "（无数据）" else ""}"
                )
                .setFontSize(resources.sp2px(17f))
                .setBold()
                .append("定位数据来源")
                .setFontSize(resources.sp2px(12f))
                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_727a7f))
                .create()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
