/*
 * Shows a bottom sheet asking the user to confirm moving on to the next stop. It displays that
 * stop's order badge, arrival time, name, and boarding and alighting counts. show() reuses a
 * dialog already registered under the fixed tag, or creates one, then applies the caller's setup,
 * and shows it only if it is not already added. onViewCreated first wires the two buttons, then
 * collects the activity-scoped seat state, redrawing the stop section on each emission. Confirm
 * dismisses the sheet and then runs the callback stored through onClickConfirm(block).
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.common.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetDialogConfirmGoToNextBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.clicks

class ConfirmGoToNextBottomSheetDialog : BaseBusBottomSheetDialogFragment() {

    companion object {
        /**
         * Looking the dialog up by tag stops a second copy from stacking when show is called
         * twice. settUp runs before dlg.show, so a confirm callback registered there is in place
         * before any view exists. For an already-added dialog, only settUp is re-applied.
         */
        fun show(
            fm: FragmentManager,
            settUp: ((ConfirmGoToNextBottomSheetDialog) -> Unit)? = null
        ): ConfirmGoToNextBottomSheetDialog {
            val dlg =
                fm.findFragmentByTag("ConfirmGoToNextBottomSheetDialog") as? ConfirmGoToNextBottomSheetDialog
                    ?: ConfirmGoToNextBottomSheetDialog()
            settUp?.invoke(dlg)
            if (!dlg.isAdded) dlg.show(fm, "ConfirmGoToNextBottomSheetDialog")
            return dlg
        }
    }

    /**
     * onCreateView returns this binding's root and does not inflate with the inflater it is given.
     */
    private val binding by FragmentViewBindingDelegate(
        Bus86SeatBottomSheetDialogConfirmGoToNextBinding::class.java,
        this
    )

    /**
     * Scoped to the hosting activity, so the state this sheet draws comes from the same
     * SeatDetailViewModel instance that other fragments of that activity use.
     */
    private val seatDetailVM: SeatDetailViewModel by activityViewModels()

    /**
     * Stays null until onClickConfirm(block) is called. While it is null, the confirm button only
     * dismisses the sheet.
     */
    private var onClickConfirm: (() -> Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    /**
     * Both click flows are launched in the view lifecycle scope and filtered through
     * flowWithLifecycle. Clicks are therefore handled only while the view is at least started, and
     * collection ends when the view is destroyed.
     */
    override fun bindViews() {
        binding.btnCancel
            .clicks()
            .onEach { dismiss() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnConfirm
            .clicks()
            .onEach {
                // Dismissal is requested before the callback runs. The callback fires once per
                // click that reaches this point.
                dismiss()
                onClickConfirm?.invoke()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // If seatFlow is null, nothing is collected and the stop section keeps its layout
        // defaults. Emissions whose seatStartList or getNextSite() is null are skipped, so the
        // last drawn stop stays on screen.
        seatDetailVM.seatFlow
            ?.onEach { state ->
                state.seatStartList?.getNextSite()?.run {
                    // Destructures the next-stop result into the stop itself, its zero-based
                    // position and whether it is the last stop.
                    var (current, index, isLastSite) = this
                    fun printSiteOrder() {
                        // The red "终" badge needs the last stop to be at a nonzero index. For
                        // example, index 4 marked last shows "终", index 2 shows "3", and a last
                        // stop at index 0 shows "1".
                        if (isLastSite && index != 0) {
                            binding.layoutSiteInfo.tvSiteIndex.text = "终"
                            binding.layoutSiteInfo.tvSiteIndex.backgroundTintList =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.bus86_common_ff4848))
                        } else {
                            binding.layoutSiteInfo.tvSiteIndex.text = (index + 1).toString()
                            binding.layoutSiteInfo.tvSiteIndex.backgroundTintList =
                                ColorStateList.valueOf(ColorUtils.getColor(R.color.bus86_common_707a80))
                        }
                    }

                    fun putSiteInfo(site: Site) {
                        binding.layoutSiteInfo.tvSiteTime.text = site.arrivalTimeFM
                        binding.layoutSiteInfo.tvSiteName.text = site.stationName
                    }

                    fun putSiteForGetOnCount() {
                        val defaultTextColor = ColorUtils.getColor(R.color.bus86_common_d4d8db)
                        val defaultBgColor = ColorUtils.getColor(R.color.bus86_common_f5f6f7)
                        // Converts 14sp to pixels for SpanUtils.setFontSize. The same size is used
                        // in both branches, so only colour marks a zero count.
                        val textSize = resources.sp2px(14f)

                        // startCount is text, so empty or non-numeric values parse to 0. For
                        // example, "3" gives green "3 人上车", while "abc" or "-2" both fall into the
                        // grey branch, which prints a literal "0 人上车".
                        val getOnCount = current.startCount.toIntOrNull() ?: 0
                        if (getOnCount > 0) {
                            val usefulColor = ColorUtils.getColor(R.color.bus86_common_60ba8e)
                            val usefulBgColor = ColorUtils.getColor(R.color.bus86_common_ecf7f1)
                            SpanUtils
                                .with(binding.layoutSiteInfo.tvSiteGetOnCount)
                                .append("$getOnCount 人上车")
                                .setForegroundColor(usefulColor)
                                .setFontSize(textSize)
                                .setBold()
                                .create()
                            // The compound drawable tint and background tint are set along with
                            // the text colour, so the icon, label and pill change colour together.
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.layoutSiteInfo.tvSiteGetOnCount,
                                ColorStateList.valueOf(usefulColor)
                            )
                            binding.layoutSiteInfo.tvSiteGetOnCount.backgroundTintList =
                                ColorStateList.valueOf(usefulBgColor)
                        } else {
                            val defaultColor = defaultTextColor
                            SpanUtils
                                .with(binding.layoutSiteInfo.tvSiteGetOnCount)
                                .append("0 人上车")
                                .setForegroundColor(defaultColor)
                                .setFontSize(textSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.layoutSiteInfo.tvSiteGetOnCount,
                                ColorStateList.valueOf(defaultColor)
                            )
                            binding.layoutSiteInfo.tvSiteGetOnCount.backgroundTintList =
                                ColorStateList.valueOf(defaultBgColor)
                        }
                    }

                    fun putSiteForGetOffCount() {
                        val defaultTextColor = ColorUtils.getColor(R.color.bus86_common_d4d8db)
                        val defaultBgColor = ColorUtils.getColor(R.color.bus86_common_f5f6f7)
                        val textSize = resources.sp2px(14f)

                        // Mirrors the boarding count, but reads endCount and uses the blue
                        // palette. For example, "5" gives blue "5 人下车", and an empty value gives
                        // grey "0 人下车".
                        val getOffCount = current.endCount.toIntOrNull() ?: 0
                        if (getOffCount > 0) {
                            val usefulColor = ColorUtils.getColor(R.color.bus86_common_4581eb)
                            val usefulBgColor = ColorUtils.getColor(R.color.bus86_common_e8f0fd)
                            SpanUtils
                                .with(binding.layoutSiteInfo.tvSiteGetOffCount)
                                .append("$getOffCount 人下车")
                                .setForegroundColor(usefulColor)
                                .setFontSize(textSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.layoutSiteInfo.tvSiteGetOffCount,
                                ColorStateList.valueOf(usefulColor)
                            )
                            binding.layoutSiteInfo.tvSiteGetOffCount.backgroundTintList =
                                ColorStateList.valueOf(usefulBgColor)
                        } else {
                            val defaultColor = defaultTextColor
                            SpanUtils
                                .with(binding.layoutSiteInfo.tvSiteGetOffCount)
                                .append("0 人下车")
                                .setForegroundColor(defaultColor)
                                .setFontSize(textSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(
                                binding.layoutSiteInfo.tvSiteGetOffCount,
                                ColorStateList.valueOf(defaultColor)
                            )
                            binding.layoutSiteInfo.tvSiteGetOffCount.backgroundTintList =
                                ColorStateList.valueOf(defaultBgColor)
                        }
                    }

                    // Each of these four helpers writes a different set of views, so their order
                    // does not change the result. Every emission rewrites all of them, which
                    // clears any state left by an earlier stop.
                    printSiteOrder()
                    putSiteInfo(current)
                    putSiteForGetOnCount()
                    putSiteForGetOffCount()
                }
            }
            ?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Replaces any earlier callback, so the last registration wins. It must be set before the user
     * taps confirm, for example inside show's settUp, or confirm will only dismiss.
     */
    fun onClickConfirm(block: () -> Unit) {
        onClickConfirm = block
    }
}
