/*
 * A bottom sheet the driver cannot cancel. It shows the first stop of the seat's route with its
 * scheduled time, sends a sign request when the start button is tapped, and shows a predicted
 * arrival at that stop. Taps on the start button go to the activity-scoped SeatDetailViewModel as
 * a SignSeat intent. That view model's sign state then disables the buttons while the request runs
 * and closes the sheet once it succeeds. NaviViewModel's navigation state drives the arrival line:
 * a successful route plan compares the predicted arrival with the schedule, and any other state
 * closes the sheet unless the driver is within 50 metres of the start. show() reuses a fragment
 * already added under its tag, so a close callback must be set in setUp on first creation.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetDialogStartServiceBinding
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class StartDrivingServiceBottomSheetDialog : BaseBusBottomSheetDialogFragment() {

    internal val binding by FragmentViewBindingDelegate(Bus86SeatBottomSheetDialogStartServiceBinding::class.java, this)

    /**
     * Both vm and seatDetailVM come from activityViewModels with the same class, so they resolve
     * to one SeatDetailViewModel instance in the activity's ViewModelStore.
     */
    private val vm by activityViewModels<SeatDetailViewModel>()
    private val naviVM by activityViewModels<NaviViewModel>()

    internal val seatDetailVM by activityViewModels<SeatDetailViewModel>()

    /**
     * Formats the predicted arrival as 24-hour hours and minutes.
     */
    private val arriveTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches no longer close the sheet, so only the close button, a
        // successful sign or a navigation state change can dismiss it.
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        with(binding) {
            btnStartService.clicks()
                .onEach {
                    // The tap does nothing when seatFlow, its current value or its tid is null.
                    vm.seatFlow?.value?.tid?.let {
                        vm.sendActionIntent(SeatDetailViewModel.Intent.SignSeat(it))
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            btnClose.clicks()
                .onEach {
                    // The sheet is dismissed before the close callback runs; the callback is null
                    // unless it was set through onClickClose.
                    dismiss()
                    onClickClose?.invoke()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // When seatFlow is null this whole collector is skipped; first() needs allSite to be
        // non-empty and throws on an empty list.
        vm.seatFlow?.onEach { state ->
            state.seatStartList?.allSite?.first()?.let {
                binding.tvTime.text = it.arrivalTimeFM
                binding.tvStart.text = it.stationName
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // Both buttons stay disabled while the sign request is loading, which blocks a second sign
        // or a close mid-request; on success the sheet closes even if the host state has already
        // been saved.
        vm.seatSignFlow?.onEach { state ->
            binding.btnStartService.isEnabled = !state.requestState.isLoading
            binding.btnClose.isEnabled = !state.requestState.isLoading

            if (state.requestState.isSuccess) {
                dismissAllowingStateLoss()
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        naviVM.naviState.onEach { state ->
            fun isGo2StartSiteLessThan50(): Boolean {
                // Reads the current routing-site snapshot rather than waiting for a new emission;
                // if either point is missing the result is false.
                val startLocation = seatDetailVM.routingSiteFlow.value.startLocation
                val site = seatDetailVM.routingSiteFlow.value.site
                return if (startLocation != null && site != null) {
                    val dist = DistanceUtil.getDistance(
                        LatLng(startLocation.latitude, startLocation.longitude),
                        LatLng(site.lat, site.lng)
                    )
                    // DistanceUtil gives metres, so 30 m counts as near the start ("already near
                    // the start" text and image), while 120 m returns false and changes nothing.
                    if (dist in 0.0..50.0) {
                        SpanUtils.with(binding.tvExpectedToArrive)
                            .append("已在起点附近")
                            .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_727a7f))
                            .create()
                        binding.ivSeatStartInfo.setImageResource(R.drawable.bus86_seat_bg_on_time_3)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // Font size in pixels for the predicted time, converted from 20sp.
            val spannableSize = resources.sp2px(20f)
            when (state) {
                is NaviViewModel.NaviState.BDRoutePlanSuccess -> {
                    // With no seatStartList the arrival line is left as it was.
                    vm.seatFlow?.value?.seatStartList?.let { seatStartList ->
                        SpanUtils.with(binding.tvExpectedToArrive)
                            .apply {
                                append("预计 ")
                                    .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_707a80))
                                val startSiteArrivalTimeMillis = seatStartList.getSiteArrivalTimeMillis(seatStartList.allSite.first())
                                // Predicted arrival is now plus passTime seconds; a passTime of
                                // 600 gives ten minutes from now.
                                val nowDateMillis = TimeUtils.getMillisByNow(state.routePlan.passTime.toLong(), 1000)
                                // The span is scheduled minus predicted in whole minutes:
                                // scheduled 08:30 and predicted 08:35 give -5 (late, red), while
                                // predicted 08:25 gives 5 (on time). With no scheduled time only
                                // the "expected" prefix is shown.
                                startSiteArrivalTimeMillis?.let {
                                    // A negative span means the predicted arrival is after the scheduled time
                                    when (TimeUtils.getTimeSpan(it, nowDateMillis, TimeConstants.MIN)) {
                                        in Long.MIN_VALUE until 0 -> {
                                            binding.ivSeatStartInfo.setImageResource(R.drawable.bus86_seat_bg_on_time_2)
                                            append(TimeUtils.millis2String(nowDateMillis, arriveTimeFormat))
                                                .setFontSize(spannableSize)
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_ff4848))
                                                .setBold()
                                            append(" 到达")
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_707a80))
                                            append("  晚点")
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_ff4848))
                                        }
                                        else -> {
                                            // A span of zero or more lands here, so arriving
                                            // exactly on schedule counts as on time.
                                            binding.ivSeatStartInfo.setImageResource(R.drawable.bus86_seat_bg_on_time_1)
                                            append(TimeUtils.millis2String(nowDateMillis, arriveTimeFormat))
                                                .setFontSize(spannableSize)
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.common.R.color.common_text))
                                                .setBold()
                                            append(" 到达")
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_707a80))
                                            append("  准点")
                                                .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_008e81))
                                        }
                                    }
                                }
                            }
                            .create()
                    }
                }
                else -> {
                    // Any state other than a successful route plan closes the sheet unless the
                    // driver is within 50 metres of the start, in which case the near-start text
                    // and image are shown instead.
                    if (!isGo2StartSiteLessThan50()) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Set only through onClickClose and run only after the close button dismisses the sheet.
     */
    private var onClickClose: (() -> Unit)? = null

    fun onClickClose(block: () -> Unit) {
        this.onClickClose = block
    }

    companion object {

        fun show(fm: FragmentManager, setUp: StartDrivingServiceBottomSheetDialog.() -> Unit): StartDrivingServiceBottomSheetDialog {
            // The fragment is looked up by tag; when one already exists, setUp is not applied and
            // that instance is returned unchanged.
            var fragment = fm.findFragmentByTag("StartDrivingServiceBottomSheetDialog") as? StartDrivingServiceBottomSheetDialog
            if (fragment == null) {
                fragment = StartDrivingServiceBottomSheetDialog()
                // setUp runs before show(), so callbacks such as onClickClose are in place before
                // the view is created.
                fragment.setUp()
                if (!fragment.isAdded) {
                    fragment.show(fm, "StartDrivingServiceBottomSheetDialog")
                }
            }

            return fragment
        }

    }

}
