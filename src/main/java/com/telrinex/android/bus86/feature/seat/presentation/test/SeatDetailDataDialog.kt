/*
 * Shows a debug dialog with a seat's trip data and the latest location fixes. It reads flows from
 * the activity-scoped SeatDetailViewModel, so it sees the same state as the screen that opens it.
 * onViewCreated wires the close button, then starts two collectors tied to the view lifecycle, so
 * they pause below STARTED and end with the view. showDialog reuses any instance already
 * registered under its fixed tag.
 */
package com.telrinex.android.bus86.feature.seat.presentation.test

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusDialogFragment
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatDialogSeatDetailDataBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class SeatDetailDataDialog : BaseBusDialogFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86SeatDialogSeatDetailDataBinding::class.java, this)

    /**
     * Scoped to the host activity, so this dialog shares the view model instance with the activity
     * and its other fragments.
     */
    private val seatDetailVM by activityViewModels<SeatDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Whatever view the base class returns is discarded; the inflated binding root becomes the
        // dialog's content.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // Lets the TextView scroll its own text when the station list is taller than the view.
        binding.tvContent.movementMethod = ScrollingMovementMethod()

        binding.btnClose
            .clicks()
            .onEach { dismiss() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // If seatFlow is null, nothing is collected and the content stays blank. Each emission
        // with a non-null seatStartList rebuilds the whole text, and create() replaces what the
        // view showed before. A missing trip or station id prints "null", and a missing arrival
        // status prints "-1".
        seatDetailVM.seatFlow?.onEach { state ->
            state.seatStartList?.let { seatStartList ->
                SpanUtils.with(binding.tvContent)
                    .appendLine("班次id：${seatStartList.seatDetail?.tId ?: "null"}")
                    .appendLine("前往站点：${seatStartList.seatDetail?.goToStationId ?: "null"} - ${seatStartList.seatDetail?.arrivalStatus ?: "-1"}")
                    .apply {
                        seatStartList.startSite?.forEach { startSite ->
                            appendLine("上车点：${startSite.stationName}(${startSite.stationId}) - ${startSite.arrivalStatus}")
                        }
                        seatStartList.middleSite?.forEach { middleSite ->
                            appendLine("途经点：${middleSite.stationName}(${middleSite.stationId}) - ${middleSite.arrivalStatus}")
                        }
                        // The last drop-off line uses append instead of appendLine, so the text
                        // has no trailing newline. With two end sites, only the first line ends in
                        // a line break.
                        seatStartList.endSite?.forEachIndexed { index, destination ->
                            if (seatStartList.endSite.lastIndex == index) {
                                append("下车点：${destination.stationName}(${destination.stationId}) - ${destination.arrivalStatus}")
                            } else {
                                appendLine("下车点：${destination.stationName}(${destination.stationId}) - ${destination.arrivalStatus}")
                            }
                        }
                    }.create()
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        seatDetailVM.scanSpanLocationFlow
            .onEach { state ->
                state.currLocation?.let {
                    // Only GPS and network fixes are shown. Any other location type is ignored,
                    // and each line keeps its last value.
                    when (it.locType) {
                        /** GPS定位结果 */
                        BDLocation.TypeGpsLocation -> {
                            // The timestamp is the time the fix is received here, not the fix's
                            // own time.
                            binding.tvGPSLocation.setText("GPS定位：" + it.latitude + "," + it.longitude + " " + TimeUtils.getNowString())
                        }
                        /**  网络定位结果 */
                        BDLocation.TypeNetWorkLocation -> {
                            binding.tvNetworkLocation.setText("网络定位：" + it.latitude + "," + it.longitude + " " + TimeUtils.getNowString())
                        }
                    }
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        fun showDialog(
            fm: FragmentManager,
            setUp: ((SeatDetailDataDialog) -> Unit)? = null,
        ): SeatDetailDataDialog {
            val tag = "SeatDetailDataDialog"
            // Looking up by tag lets a repeated call reach a dialog that is already showing.
            val existedDialog = fm.findFragmentByTag(tag) as? SeatDetailDataDialog
            val dialog = existedDialog ?: SeatDetailDataDialog()

            // setUp runs before show, including on a reused instance, so it can configure the
            // dialog before it is displayed.
            setUp?.invoke(dialog)
            // Skipping show for an added dialog keeps a second transaction from adding the same
            // fragment twice.
            if (!dialog.isAdded) {
                dialog.show(fm, tag)
            }
            return dialog
        }
    }
}
