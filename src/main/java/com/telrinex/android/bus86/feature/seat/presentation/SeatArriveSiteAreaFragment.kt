/*
 * Shows the current arrival stop and the next stop of a seat's trip in a fixed bottom sheet, and
 * keeps an arrival overlay on the map. All data comes from the activity-scoped
 * SeatDetailViewModel. collectState renders every seatFlow emission into spans, backgrounds and
 * check-ticket controls, and creates the ArrivalOverlay lazily. Two location flows remove, re-add
 * and recenter that overlay, and goToStationFlow disables buttons while a request is loading.
 * bindViews turns clicks into view-model intents or child dialogs, and it writes the bottom
 * sheet's measured height into mapContentBounds[3], which the centering calls read. onDestroyView
 * tears down the overlay and any open dialogs, so a recreated view starts fresh.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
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
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.bus86.feature.seat.map.ArrivalOverlay
import com.telrinex.android.bus86.feature.seat.presentation.base.BaseSeatStatusFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatArriveSiteAreaBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR

/**
 * Screen state for the "arrived at a site" phase. The map itself is reached through the inherited
 * mapView, and the refresh animation job comes from the base class.
 */
class SeatArriveSiteAreaFragment : BaseSeatStatusFragment() {
    /**
     * Declared internal rather than private, so it stays reachable from outside this class within
     * the module, for example by the helper classes below that receive this fragment.
     */
    internal val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatArriveSiteAreaBinding::class.java, this)
    /**
     * Scoped to the activity, so the same instance and its flows are shared with
     * SeatDetailActivity and outlive this fragment's view.
     */
    internal val seatDetailVM: SeatDetailViewModel by activityViewModels()

    /**
     * Stays null until a seat emission with seat detail arrives while a map is available.
     * onDestroyView resets it to null so the next view builds a new overlay on the current map.
     */
    private var arrivalOverlay: ArrivalOverlay? = null

    /**
     * Assigned in bindViews. Reading it before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Kept only so onDestroyView can dismiss the dialog if it is still attached.
     */
    private var goToNextConfirmDialog: ConfirmGoToNextBottomSheetDialog? = null
    /**
     * Same role as goToNextConfirmDialog, but for the fragment opened by btnCheckRecord.
     */
    private var beiAnInfoFragment: BeiAnInfoFragment? = null

    /**
     * Resolved once when the fragment is constructed. The same drawable serves as Coil's error
     * image and as the fallback in the load listener.
     */
    internal val dStationImageError: Drawable =
        ResourceUtils.getDrawable(Bus86CommonR.drawable.bus86_common_img_station_picture_error)

    /**
     * Registered with this fragment as lifecycle owner, so the dispatcher only calls it while the
     * fragment is at least started and drops it when the fragment is destroyed.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Registering in onAttach places the callback before the fragment's view exists, so back
     * handling works from the first frame.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            // When the scan-ticket screen is open, back only closes it. Otherwise the activity
            // returns to the seat list. If the host is not a SeatDetailActivity, the cast yields
            // null and the back press is consumed with no effect.
            if (seatDetailVM.openScanTicketFlow.value) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(false))
            } else {
                (requireActivity() as? SeatDetailActivity)?.finishToSeatListPage()
            }
        }
    }

    /**
     * Returns the binding's root, so the layout is obtained through the binding delegate rather
     * than from inflater and container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the whole layout below the status bar by a top margin equal to its height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // Click handlers and the layout observer are installed before state collection starts, so
        // the first emission already meets wired-up views.
        bindViews()
        collectState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the overlay from the map and clears the reference, letting collectState on a
        // recreated view construct a new one.
        arrivalOverlay?.removeFromMap()
        arrivalOverlay = null
        // A non-null parentFragment means the dialog is still attached to this fragment's child
        // manager. dismissAllowingStateLoss avoids the exception a normal dismiss can throw after
        // state has been saved.
        if (goToNextConfirmDialog?.parentFragment != null) {
            goToNextConfirmDialog?.dismissAllowingStateLoss()
        }
        if (beiAnInfoFragment?.parentFragment != null) {
            beiAnInfoFragment?.dismissAllowingStateLoss()
        }
        // Closes any image viewer open in the activity, through its activity-scoped action view
        // model.
        ViewModelProvider(requireActivity()).get(ImageViewerActionViewModel::class.java).dismiss()
    }

    override fun bindViews() {
        // Not hideable and not draggable, so the sheet cannot be swiped away and stays in the
        // state the layout gives it.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.isDraggable = false

        // Every layout pass refreshes the sheet height. Because of this, centering always uses the
        // latest height, even after content changes resize the sheet.
        binding.bottomSheet.root.globalLayouts()
            .onEach {
                // Index 3 is the bottom inset used by centerInMap. For example, a sheet height of
                // 600 with mapContentPadding 40 gives a bottom padding of 640.
                seatDetailVM.mapContentBounds[3] =
                    binding.bottomSheet.root.measuredHeight
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)


        // Only acts while resumed, and only when the seat already has a tid. Without a tid nothing
        // is requested.
        binding.btnRefresh.clicks()
            .filter { isResumed }
            .onEach {
                if (seatDetailVM.seatFlow?.value?.tid != null) {
                    seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.RequestDetail(
                            false
                        )
                    )
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The header count opens the passenger list without a callback. The site count views
        // further down pass a callback that reloads the detail.
        binding.tvPassengerCount.clicks()
            .onEach {
                PassengerFragment.show(childFragmentManager)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The call runs inside the collector's coroutine, with the binding and this fragment
        // passed in.
        binding.ivPhoto.clicks()
            .onEach {
                ReloadPhotoSuspend(binding, this@SeatArriveSiteAreaFragment)(Unit)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Opens the passenger list; the lambda passed to show sends RequestDetail(false).
        binding.bottomSheet.tvArrivalSiteCount1.clicks()
            .onEach {
                PassengerFragment.show(childFragmentManager) {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Same behavior as tvArrivalSiteCount1, for the drop-off count.
        binding.bottomSheet.tvArrivalSiteCount2.clicks()
            .onEach {
                PassengerFragment.show(childFragmentManager) {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Sends ToggleBuyTickTemporarily with true; nothing here sends false.
        binding.bottomSheet.btnBuyTicketTemporarily.clicks()
            .onEach {
                seatDetailVM.sendActionIntent(
                    SeatDetailViewModel.Intent.ToggleBuyTickTemporarily(
                        true
                    )
                )
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // collectState only shows this button for checkType 2, 3 or 4. Type 3 (manual) opens the
        // passenger list with a reload callback; types 2 and 4 open the scanner, which the
        // back-press callback then closes.
        binding.bottomSheet.btnCheckTicket.clicks()
            .filter { isResumed }
            .onEach {
                if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.checkType == 3) {
                    PassengerFragment.show(childFragmentManager) {
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
                    }
                } else {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(true))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.bottomSheet.tvNoNeedCheckTicket.clicks()
            .filter { isResumed }
            .onEach { }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.bottomSheet.tvCheckTicketWord.clicks()
            .filter { isResumed }
            .onEach { }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The returned instance is stored so onDestroyView can dismiss it.
        binding.bottomSheet.btnCheckRecord.clicks()
            .onEach {
                beiAnInfoFragment = BeiAnInfoFragment.show(childFragmentManager)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The confirmation dialog gets a lambda object holding this fragment, and the dialog is
        // stored for dismissal in onDestroyView.
        binding.bottomSheet.btnGoToNext.clicks()
            .onEach {
                goToNextConfirmDialog =
                    ConfirmGoToNextBottomSheetDialog.show(childFragmentManager, ConfirmGoToNextLambda(this@SeatArriveSiteAreaFragment))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The menu result is handled by LocationSourceMenuLambda, which holds this fragment.
        binding.bottomSheet.btnLocationSource.clicks()
            .onEach {
                MenuBottomSheetDialog.show(childFragmentManager, LocationSourceMenuLambda(this@SeatArriveSiteAreaFragment))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Exactly one of the two buttons is visible, depending on whether driverPersona equals 1.
        // This is evaluated once per view creation, not on later state changes.
        binding.bottomSheet.btnGoToNext.isVisible = seatDetailVM.driverPersona == 1
        binding.bottomSheet.btnLocationSource.isVisible = seatDetailVM.driverPersona != 1
    }

    /**
     * seatFlow and goToStationFlow are nullable: if either is null, that collection is simply not
     * started. All collectors stop and restart with the view lifecycle.
     */
    override fun collectState() {
        seatDetailVM.seatFlow?.onEach { state ->
            if (state.requestState.isLoading) {
                // The button stays unclickable while loading. Completion cancels
                // animateRefreshButtonJob and re-enables clicks; other request states leave both
                // unchanged.
                animateRefreshButton(binding.btnRefresh)
                binding.btnRefresh.isClickable = false
            } else if (state.requestState.isComplete) {
                animateRefreshButtonJob?.cancel()
                binding.btnRefresh.isClickable = true
            }

            // The refresh button is updated before these early returns, so it still reacts when
            // the state holds no seat list or no seat detail yet.
            val seatStartList = state.seatStartList ?: return@onEach
            val seatDetail = seatStartList.seatDetail ?: return@onEach

            // The sp sizes are converted to pixels once per emission and reused by every span
            // below.
            val size_11 = resources.sp2px(11f)
            val size_14 = resources.sp2px(14f)
            val size_20 = resources.sp2px(20f)
            val size_24 = resources.sp2px(24f)
            val size_36 = resources.sp2px(36f)
            // A two-line span: the bold passenger count in the main text color, above a small
            // secondary label.
            SpanUtils
                .with(binding.tvPassengerCount)
                .appendLine(seatDetail.count.toString())
                .setBold()
                .setFontSize(size_24)
                .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text))
                .append("乘车人数")
                .setFontSize(size_11)
                .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text_second))
                .create()
            (activity as SeatDetailActivity).showPassengerCountUI(true)

            // The arrived site comes as the site, its index and a last-site flag. The index badge
            // reads "起" in green only when the site is both last and at index 0. Otherwise it
            // shows the index plus one in grey; for example, index 2 shows "3".
            seatStartList.arrivedSite?.let { (arrivedSite, arrivedSiteIndex, isLastSite) ->
                // 倒计时离站时间
                countdownLeaveTime(seatStartList, arrivedSite)
                // 站索引
                if (isLastSite && arrivedSiteIndex == 0) {
                    binding.bottomSheet.tvArrivalSiteIndex.text = "起"
                    binding.bottomSheet.tvArrivalSiteIndex.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_4edc68))
                } else {
                    binding.bottomSheet.tvArrivalSiteIndex.text = (arrivedSiteIndex + 1).toString()
                    binding.bottomSheet.tvArrivalSiteIndex.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_727a7f))
                }
                // 站时间
                binding.bottomSheet.tvArrivalSiteTime.text = arrivedSite.arrivalTimeFM
                // 站名
                binding.bottomSheet.tvArrivalSiteName.text = arrivedSite.stationName
                //上下客人数
                val startCount = arrivedSite.startCount.toIntOrNull() ?: 0
                // toIntOrNull with a default of 0 means blank or non-numeric counts render as zero
                // rather than throwing.
                val endCount = arrivedSite.endCount.toIntOrNull() ?: 0

                // Counts of 0 or below take the greyed branch, showing a literal "0" with the _0
                // background. For example, a startCount of 3 shows a large white "3" on the
                // boarding background.
                if (startCount > 0) {
                    SpanUtils
                        .with(binding.bottomSheet.tvArrivalSiteCount1)
                        .append(startCount.toString())
                        .setForegroundColor(ColorUtils.getColor(CommonR.color.common_white))
                        .setFontSize(size_36)
                        .setBold()
                        .append(" 人上车")
                        .setForegroundColor(ColorUtils.getColor(CommonR.color.common_white))
                        .setFontSize(size_20)
                        .create()
                    binding.bottomSheet.tvArrivalSiteCount1.background =
                        ResourceUtils.getDrawable(R.drawable.bus86_seat_bg_get_on)
                } else {
                    SpanUtils
                        .with(binding.bottomSheet.tvArrivalSiteCount1)
                        .append("0")
                        .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_d7dde0))
                        .setFontSize(size_36)
                        .setBold()
                        .append(" 人上车")
                        .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                        .setFontSize(size_20)
                        .create()
                    binding.bottomSheet.tvArrivalSiteCount1.background =
                        ResourceUtils.getDrawable(R.drawable.bus86_seat_bg_get_on_0)
                }

                // Mirrors the boarding logic for drop-offs, using the get_off backgrounds.
                if (endCount > 0) {
                    SpanUtils
                        .with(binding.bottomSheet.tvArrivalSiteCount2)
                        .append(endCount.toString())
                        .setForegroundColor(ColorUtils.getColor(CommonR.color.common_white))
                        .setFontSize(size_36)
                        .setBold()
                        .append(" 人下车")
                        .setForegroundColor(ColorUtils.getColor(CommonR.color.common_white))
                        .setFontSize(size_20)
                        .create()
                    binding.bottomSheet.tvArrivalSiteCount2.background =
                        ResourceUtils.getDrawable(R.drawable.bus86_seat_bg_get_off)
                } else {
                    SpanUtils
                        .with(binding.bottomSheet.tvArrivalSiteCount2)
                        .append("0")
                        .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_d7dde0))
                        .setFontSize(size_36)
                        .setBold()
                        .append(" 人下车")
                        .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                        .setFontSize(size_20)
                        .create()
                    binding.bottomSheet.tvArrivalSiteCount2.background =
                        ResourceUtils.getDrawable(R.drawable.bus86_seat_bg_get_off_0)
                }
                // 提醒语
                when (arrivedSite.type) {
                    // Types 0, 1 and 2 pick the tip text. Any other type leaves the tip from the
                    // previous emission unchanged.
                    0 -> binding.bottomSheet.tvGuideTips.text =
                        "请引导乘客有序上下车"
                    1 -> binding.bottomSheet.tvGuideTips.text = "请引导乘客有序上车"
                    2 -> binding.bottomSheet.tvGuideTips.text = "请引导乘客有序下车"
                }

                // 站图
                if (arrivedSite.picture?.isNotEmpty() == true) {
                    // The picture URL is stored in the view's tag, and Coil falls back to
                    // dStationImageError both through error() and through the onError listener. A
                    // null or empty picture hides the whole card.
                    binding.cardPhoto.isVisible = true
                    binding.ivPhoto.tag = arrivedSite.picture
                    binding.ivPhoto.load(arrivedSite.picture) {
                        crossfade(true)
                        error(dStationImageError)
                        listener(onError = { _, _ -> binding.ivPhoto.setImageDrawable(dStationImageError) })
                    }
                } else {
                    binding.cardPhoto.isVisible = false
                }

                // 检票
                binding.bottomSheet.btnCheckTicket.isInvisible = true
                // All three check-ticket views are reset to invisible first, which keeps their
                // layout space. The branch below then reveals at most one, so a change of
                // checkType between emissions cannot leave a stale view showing.
                binding.bottomSheet.tvCheckTicketWord.isInvisible = true
                binding.bottomSheet.tvNoNeedCheckTicket.isInvisible = true
                // Types 1, 2, 3 and 4 map to a password, a scan, a manual check and a scan
                // respectively. Any other value, including 0, shows the no-check label.
                when (seatDetail.checkType) {
                    1 -> {
                        // 检票口令
                        binding.bottomSheet.tvCheckTicketWord.isVisible = true
                        binding.bottomSheet.tvCheckTicketWord.text = seatDetail.checkWord
                    }
                    2, 4 -> {
                        // 扫二维码
                        binding.bottomSheet.btnCheckTicket.isVisible = true
                        binding.bottomSheet.btnCheckTicket.icon =
                            ResourceUtils.getDrawable(Bus86CommonR.drawable.bus86_common_ic_scan_code_24)
                        binding.bottomSheet.btnCheckTicket.text = "扫码检票"
                    }
                    3 -> {
                        // 手动检票
                        binding.bottomSheet.btnCheckTicket.isVisible = true
                        // Clears an icon left over from an earlier scan-type emission, since the
                        // same button is reused.
                        binding.bottomSheet.btnCheckTicket.icon = null
                        binding.bottomSheet.btnCheckTicket.text = "手动检票"
                    }
                    else -> {
                        // 不用检票
                        binding.bottomSheet.tvNoNeedCheckTicket.isVisible = true
                    }
                }
            }

            // The next-site badge reads "终" in red when that site is last and its index is not 0.
            // A last site at index 0 falls through and shows "1". For example, the fifth of five
            // sites (index 4) shows "终", and index 2 shows "3".
            seatStartList.getNextSite()?.let { (site, nextSiteIndex, isLast) ->
                // 站索引
                if (isLast && nextSiteIndex != 0) {
                    binding.bottomSheet.vgNextSiteInfo.tvSiteIndex.text = "终"
                    binding.bottomSheet.vgNextSiteInfo.tvSiteIndex.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_ff4848))
                } else {
                    binding.bottomSheet.vgNextSiteInfo.tvSiteIndex.text =
                        (nextSiteIndex + 1).toString()
                    binding.bottomSheet.vgNextSiteInfo.tvSiteIndex.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_707a80))
                }
                // 站时间
                binding.bottomSheet.vgNextSiteInfo.tvSiteTime.text = site.arrivalTimeFM
                // 站名
                binding.bottomSheet.vgNextSiteInfo.tvSiteName.text = site.stationName
                //上下客人数
                val startCount = site.startCount.toIntOrNull() ?: 0
                val endCount = site.endCount.toIntOrNull() ?: 0
                // These grey values are shared by the zero-count boarding and drop-off chips.
                val getOnOffInvalidColor = ColorUtils.getColor(Bus86CommonR.color.bus86_common_d4d8db)
                val getOnInvalidBgColor = ColorUtils.getColor(Bus86CommonR.color.bus86_common_f5f6f7)

                // A positive boarding count tints the text and the compound icon in the same green
                // over a light green chip. Zero or negative counts use the shared grey pair.
                if (startCount > 0) {
                    val getOnValidColor = ColorUtils.getColor(Bus86CommonR.color.bus86_common_60ba8e)
                    SpanUtils
                        .with(binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount)
                        .append("$startCount 人上车")
                        .setForegroundColor(getOnValidColor)
                        .setFontSize(size_14)
                        .setBold()
                        .create()
                    // The icon tint is set together with the text color, so the chip's icon and
                    // text always match.
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount,
                        ColorStateList.valueOf(getOnValidColor)
                    )
                    binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_ecf7f1))
                } else {
                    SpanUtils
                        .with(binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount)
                        .append("0 人上车")
                        .setForegroundColor(getOnOffInvalidColor)
                        .setFontSize(size_14)
                        .setBold()
                        .create()
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount,
                        ColorStateList.valueOf(getOnOffInvalidColor)
                    )
                    binding.bottomSheet.vgNextSiteInfo.tvSiteGetOnCount.backgroundTintList =
                        ColorStateList.valueOf(getOnInvalidBgColor)
                }

                // Same scheme as boarding, in blue, with a light blue chip for a positive drop-off
                // count.
                if (endCount > 0) {
                    val getOffValidColor = ColorUtils.getColor(Bus86CommonR.color.bus86_common_4581eb)
                    SpanUtils
                        .with(binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount)
                        .append("$endCount 人下车")
                        .setForegroundColor(getOffValidColor)
                        .setFontSize(size_14)
                        .setBold()
                        .create()
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount,
                        ColorStateList.valueOf(getOffValidColor)
                    )
                    binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount.backgroundTintList =
                        ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_e8f0fd))
                } else {
                    SpanUtils
                        .with(binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount)
                        .append("0 人下车")
                        .setForegroundColor(getOnOffInvalidColor)
                        .setFontSize(size_14)
                        .setBold()
                        .create()
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount,
                        ColorStateList.valueOf(getOnOffInvalidColor)
                    )
                    binding.bottomSheet.vgNextSiteInfo.tvSiteGetOffCount.backgroundTintList =
                        ColorStateList.valueOf(getOnInvalidBgColor)
                }
            }
            // 到站覆盖物
            if (arrivalOverlay == null) {
                // The overlay is created only once per view, from the seat list of that emission.
                // If mapView or its map is still null, creation is retried on the next emission.
                // Later emissions do not pass a new list to an existing overlay.
                mapView?.map?.let { map ->
                    arrivalOverlay = ArrivalOverlay(map, seatStartList)
                }
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        // While a go-to-station request is loading, refresh, ticket check and go-to-next are all
        // disabled, and they are re-enabled once loading ends.
        seatDetailVM.goToStationFlow?.onEach {
            binding.btnRefresh.isEnabled = !it.requestState.isLoading
            binding.bottomSheet.btnCheckTicket.isEnabled = !it.requestState.isLoading
            binding.bottomSheet.btnGoToNext.isEnabled = !it.requestState.isLoading
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // This does nothing until the overlay exists. The centering insets are: left padding, top
        // bound plus padding, right padding, and bottom bound plus padding. With padding 40,
        // bounds[1] 120 and bounds[3] 600, that gives 40, 160, 40 and 640.
        seatDetailVM.scanSpanLocationFlow.onEach {
            arrivalOverlay?.apply {
                removeFromMap()
                addToMap()
                centerInMap(
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
                    300
                )
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Performs the same remove, re-add and recenter as the scan-span flow, then relabels the
        // location-source button.
        seatDetailVM.seatLocationFlow.onEach { state ->
            arrivalOverlay?.apply {
                removeFromMap()
                addToMap()
                centerInMap(
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding,
                    300
                )
            }
            // sourceType values 1 to 3 have fixed labels and any other value reads "未知". A suffix
            // is appended when no location is available; for example, type 1 with no data reads
            // "车队GPS（无数据）".
            val data = when (state.sourceType) {
                1 -> "车队GPS"
                2 -> "86司机App"
                3 -> "定位器"
                else -> "未知"
            } + if (state.locationUnavailable) "（无数据）" else ""
            // The first line is the bold source name; the second is a smaller grey caption.
            SpanUtils
                .with(binding.bottomSheet.btnLocationSource)
                .appendLine(data)
                .setFontSize(resources.sp2px(17f))
                .setBold()
                .append("定位数据来源")
                .setFontSize(resources.sp2px(12f))
                .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_727a7f))
                .create()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Null until the first arrived-site emission. Because the job is launched in
     * viewLifecycleOwner's scope, it also ends when the view is destroyed.
     */
    private var countdownLeaveTimeJob: Job? = null

    private fun countdownLeaveTime(seatStartList: SeatStartList, arriveSite: Site) {
        // Every seat emission restarts the countdown. The previous job is cancelled first so only
        // one once-per-second loop writes tvLeaveSiteTime. Each loop keeps the seatStartList and site
        // it was started with.
        countdownLeaveTimeJob?.cancel()
        countdownLeaveTimeJob = viewLifecycleOwner.lifecycleScope.launch {
            // The three-argument call takes (Site, SeatStartList, fragment), so it resolves to a
            // different function rather than recursing into this two-argument member.
            countdownLeaveTime(arriveSite, seatStartList, this@SeatArriveSiteAreaFragment)
        }
    }
}
