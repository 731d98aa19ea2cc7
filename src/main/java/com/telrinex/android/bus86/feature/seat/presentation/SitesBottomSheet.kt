/*
 * Shows a bottom sheet that lists the sites in `seatDetailVM`'s seat state. Each row's badge,
 * colours, status buttons and boarding counts are worked out from that state, and the row buttons
 * open confirm dialogs that send `GoToStation` or `SignStation` intents. `onViewCreated` first
 * runs `bindViews` (adapter, scroll listener, close button), then `collectState` (feeds rows and
 * refreshes the go-to row), and after 500 ms it expands the sheet if needed and scrolls to the
 * go-to row. `bottomSheetBehavior` is assigned in the dialog's show listener and read by that
 * delayed step. `shouldScroll` and `toPosition` carry a pending scroll from
 * `smoothScrollToPosition` to the scroll listener.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.common.R as BusCommonR
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetSitesBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSiteBinding
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

/**
 * Describe：站点列表BottomSheet
 */
class SitesBottomSheet : BaseBusBottomSheetDialogFragment() {

    companion object {
        /**
         * 显示 BottomSheet
         */
        fun show(
            fm: FragmentManager,
            setUp: (SitesBottomSheet.() -> Unit)? = null
        ): SitesBottomSheet {
            // Reuses any fragment already registered under the tag. In that case it is returned as
            // is and the new `setUp` block is never applied, so click callbacks set on a second
            // call are dropped.
            var bottomSheet =
                fm.findFragmentByTag("SitesBottomSheet") as? SitesBottomSheet
            if (bottomSheet == null) {
                bottomSheet = SitesBottomSheet()
                setUp?.invoke(bottomSheet)
                // `setUp` runs before `show`, so callbacks such as `onSiteClick` are in place
                // before the view is created.
                if (!bottomSheet.isAdded) {
                    bottomSheet.show(fm, "SitesBottomSheet")
                }
            }
            return bottomSheet
        }
    }

    private val binding by FragmentViewBindingDelegate(Bus86SeatBottomSheetSitesBinding::class.java, this)
    private val seatDetailVM by activityViewModels<SeatDetailViewModel>()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Set through `onSiteClick(...)` and invoked when a row's root is clicked; while null, row
     * clicks do nothing.
     */
    private var onSiteClick: ((Site) -> Unit)? = null

    fun onSiteClick(click: (Site) -> Unit) {
        onSiteClick = click
    }

    override fun onStart() {
        super.onStart()
        // Taps outside the sheet do not dismiss it. It still closes through the close button, by
        // dragging it away (hideable is set below) or through the confirm dialogs.
        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            BusCommonR.style.Bus86Common_BottomSheetDialog_Bgf5f6f7
        ).apply {
            // The behaviour can only be taken from the design bottom-sheet container once the
            // dialog has laid it out, which is why it is fetched on show. If the container is not
            // found, `bottomSheetBehavior` stays uninitialised.
            setOnShowListener {
                val bottomSheet =
                    findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    bottomSheetBehavior = BottomSheetBehavior.from(it)
                    bottomSheetBehavior.isHideable = true
                    bottomSheetBehavior.isDraggable = true
                    bottomSheetBehavior.isFitToContents = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()

        lifecycleScope.launch {
            // 延迟500毫秒执行滚动
            delay(500)
            val goToSite = seatDetailVM.seatFlow?.value?.seatStartList?.getGoToSite()
            if (goToSite != null) {
                // When the peek height is automatic, the visible part is estimated as 9/16 of the
                // root height: a root 1600 px tall gives 900 px.
                val peekHeight = if (bottomSheetBehavior.peekHeight == BottomSheetBehavior.PEEK_HEIGHT_AUTO)
                    (binding.root.height * 9f / 16f).toInt()
                else
                    bottomSheetBehavior.peekHeight
                // `getChildAt` indexes laid-out children, not adapter positions. The two match
                // here only while the list still starts at position 0, as it does right after
                // creation.
                val child = binding.rv.getChildAt(goToSite.second)
                // The sheet is expanded when the go-to row is not laid out or starts below the
                // estimated peek area, measured from the list's own top.
                if (child == null || child.top >= peekHeight - binding.rv.top) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                smoothScrollToPosition(binding.rv, goToSite.second)
            }
        }
    }

    override fun bindViews() {
        // Rows are bound with the BRV `setup` DSL. The adapter reads state from `seatDetailVM` on
        // every bind instead of from the row model alone.
        binding.rv.linear().divider(R.drawable.bus86_seat_divider_seat_list).setup {
            addType<Site> { R.layout.bus86_seat_item_list_site }
            onBind {
                val model = getModel<Site>()
                val itemBinding = getBinding<Bus86SeatItemListSiteBinding>()

                // Every bind first restores the default look, because rows are recycled. Without
                // this, a reused row would keep the previous site's buttons, labels and grey
                // colours.
                itemBinding.tvGoingToText.visibility = View.GONE
                itemBinding.ivGoingToBg.visibility = View.GONE
                itemBinding.tvIndex.backgroundTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_727a7f))
                itemBinding.tvTime.setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                itemBinding.tvName.setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                itemBinding.tvDescribe.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_727a7f))
                itemBinding.btnBackTo.visibility = View.GONE
                itemBinding.btnConfirmArrive.visibility = View.GONE
                itemBinding.btnGoTo.visibility = View.GONE

                val tvIndex = itemBinding.tvIndex
                val seatStartList = seatDetailVM.seatFlow?.value?.seatStartList
                // Badge rules from the `(index, isContain)` pair: index 0 and contained gives the
                // green start mark, any other contained index gives the red end mark, and index >
                // 0 otherwise shows `index + 1` (index 3 shows "4"). Anything else leaves a blank
                // grey badge.
                seatStartList?.getSiteIndex(model)?.let { (index, isContain) ->
                    if (index == 0 && isContain) {
                        tvIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_4edc68))
                        tvIndex.text = "起"
                    } else if (index != 0 && isContain) {
                        tvIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_ff4848))
                        tvIndex.text = "终"
                    } else if (index > 0) {
                        tvIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_576166))
                        tvIndex.text = "${index + 1}"
                    } else {
                        tvIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_576166))
                        tvIndex.text = ""
                    }
                }

                // The status layout below applies only when `signStatus` is 1. Disabled sites then
                // override the badge with "-", grey text, a dashed time and a red suspended-stop
                // note.
                if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == 1) {
                    if (model.disabled) {
                        itemBinding.tvIndex.text = "-"
                        itemBinding.tvIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))
                        itemBinding.tvTime.text = "—:—"
                        itemBinding.tvTime.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))
                        itemBinding.tvName.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))
                        itemBinding.tvDescribe.text = "该站点临时停运，无需停靠"
                        itemBinding.tvDescribe.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_eb5851))
                    } else {
                        // Values 0, 1 and 2 choose the go-to button, the in-progress state, or the
                        // passed state; any other value keeps the reset defaults.
                        when (model.arrivalStatus) {
                            0 -> {
                                itemBinding.btnGoTo.visibility = View.VISIBLE
                            }

                            1 -> {
                                itemBinding.tvGoingToText.visibility = View.VISIBLE
                                itemBinding.ivGoingToBg.visibility = View.VISIBLE
                                itemBinding.tvGoingToText.text = " - 正在前往 - "
                                itemBinding.btnConfirmArrive.visibility = View.VISIBLE
                                // The confirm button is enabled only when the driving state
                                // reports `isArrivalRange == true`. A null driving flow or value
                                // leaves it disabled with the in-progress label.
                                val isArrivalRange = seatDetailVM.drivingFlow?.value?.isArrivalRange
                                if (isArrivalRange == true) {
                                    itemBinding.btnConfirmArrive.text = "确认到达"
                                    itemBinding.btnConfirmArrive.isEnabled = true
                                } else {
                                    itemBinding.btnConfirmArrive.text = "正在前往"
                                    itemBinding.btnConfirmArrive.isEnabled = false
                                }
                            }

                            2 -> {
                                // A passed site that equals `goToStationId` is marked as the
                                // current stop. Every other passed site is greyed out and offered
                                // the back-to button.
                                if (model.stationId == seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.goToStationId) {
                                    itemBinding.tvGoingToText.visibility = View.VISIBLE
                                    itemBinding.tvGoingToText.text = " - 当前站 - "
                                    itemBinding.ivGoingToBg.visibility = View.VISIBLE
                                } else {
                                    itemBinding.tvIndex.backgroundTintList =
                                        ColorStateList.valueOf(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))

                                    itemBinding.tvTime.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))
                                    itemBinding.tvName.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))
                                    itemBinding.tvDescribe.setTextColor(ColorUtils.getColor(BusCommonR.color.bus86_common_abb2b7))

                                    itemBinding.btnBackTo.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }

                // `getTimeSpanByNow` with a 60000 ms unit gives the arrival time minus now, in
                // minutes. An arrival 90 minutes ago gives -90, so it counts as long passed; a
                // null date counts as long passed too.
                val arrivalDate: Date? = seatDetailVM.seatFlow?.value?.seatStartList?.getArrivalDate(null)
                // 到达时间距现在的分钟数
                val minutesToArrival = arrivalDate?.let { TimeUtils.getTimeSpanByNow(it, 60000) }
                val arrivalLongPassed = minutesToArrival == null || minutesToArrival < -60L

                // Counts are hidden when `signStatus` is 0, or when it is -1 and the arrival is
                // over an hour past or unknown. All other states show both count pills.
                if (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == 0 ||
                    (seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus == -1 && arrivalLongPassed)
                ) {
                    itemBinding.tvSiteGetOnCount.visibility = View.GONE
                    itemBinding.tvSiteGetOffCount.visibility = View.GONE
                } else {
                    itemBinding.tvSiteGetOnCount.visibility = View.VISIBLE
                    itemBinding.tvSiteGetOffCount.visibility = View.VISIBLE

                    val colorAccent =
                        ColorUtils.getColor(BusCommonR.color.bus86_common_d7dde0)
                    val colorPrimary =
                        ColorUtils.getColor(BusCommonR.color.bus86_common_f5f6f7)
                    // Both count texts use a 14 sp font, converted to pixels because
                    // `SpanUtils.setFontSize` here receives a pixel value.
                    val fontSize = resources.sp2px(14f)

                    // A count that is empty or not numeric parses as 0. A count of 0 or less uses
                    // the muted style and always reads "0", so "-3" is shown as 0 people boarding.
                    val getOnCount = model.startCount.toIntOrNull() ?: 0
                    if (getOnCount > 0) {
                        // Positive counts are drawn in white on a green pill, and the compound
                        // drawable is tinted to match the text.
                        fun drawTextView(tv: TextView, count: Int) {
                            val color = ColorUtils.getColor(CommonR.color.common_white)
                            SpanUtils.with(tv)
                                .append("$count 人上车")
                                .setForegroundColor(color)
                                .setFontSize(fontSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(color))
                        }

                        drawTextView(itemBinding.tvSiteGetOnCount, getOnCount)
                        itemBinding.tvSiteGetOnCount.backgroundTintList = ColorStateList.valueOf(
                            ColorUtils.getColor(BusCommonR.color.bus86_common_60ba8e)
                        )
                    } else {
                        fun drawTextView(tv: TextView) {
                            SpanUtils.with(tv)
                                .append("0 人上车")
                                .setForegroundColor(colorAccent)
                                .setFontSize(fontSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(colorAccent))
                        }

                        drawTextView(itemBinding.tvSiteGetOnCount)
                        itemBinding.tvSiteGetOnCount.backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    }

                    // Same parsing and fallback as the boarding count. Positive alighting counts
                    // get a blue pill instead of green.
                    val getOffCount = model.endCount.toIntOrNull() ?: 0
                    if (getOffCount > 0) {
                        fun drawTextView(tv: TextView, count: Int) {
                            val color = ColorUtils.getColor(CommonR.color.common_white)
                            SpanUtils.with(tv)
                                .append("$count 人下车")
                                .setForegroundColor(color)
                                .setFontSize(fontSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(color))
                        }

                        drawTextView(itemBinding.tvSiteGetOffCount, getOffCount)
                        itemBinding.tvSiteGetOffCount.backgroundTintList =
                            ColorStateList.valueOf(
                                ColorUtils.getColor(BusCommonR.color.bus86_common_4581eb)
                            )
                    } else {
                        fun drawTextView(tv: TextView) {
                            SpanUtils.with(tv)
                                .append("0 人下车")
                                .setForegroundColor(colorAccent)
                                .setFontSize(fontSize)
                                .setBold()
                                .create()
                            TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(colorAccent))
                        }

                        drawTextView(itemBinding.tvSiteGetOffCount)
                        itemBinding.tvSiteGetOffCount.backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    }
                }
            }
            // The whole row forwards its `Site` to the callback registered through `onSiteClick`.
            R.id.vg_Root.onClick {
                val model = getModel<Site>()
                onSiteClick?.invoke(model)
            }
            // Asks before returning to a passed station. Confirming sends `GoToStation` only if a
            // `tid` is present, and it dismisses the sheet either way.
            R.id.btn_BackTo.onClick {
                val model = getModel<Site>()
                ConfirmDialog.show(childFragmentManager) {
                    setTitle("「${model.stationName}」已过站\n是否还要返回该站点")
                    positiveClick("确认前往") {
                        seatDetailVM.seatFlow?.value?.tid?.let { tid ->
                            seatDetailVM.sendActionIntent(
                                SeatDetailViewModel.Intent.GoToStation(tid, model.stationId)
                            )
                        }
                        this@SitesBottomSheet.dismiss()
                    }
                    negativeClick("取消") { }
                }
            }
            // Confirming arrival sends `SignStation` for the row's station when `tid` exists, then
            // closes the sheet.
            R.id.btn_ConfirmArrive.onClick {
                val model = getModel<Site>()
                ConfirmDialog.show(childFragmentManager) {
                    setTitle("是否确认已到达此站点？")
                    positiveClick("确认到达") {
                        seatDetailVM.seatFlow?.value?.tid?.let { tid ->
                            seatDetailVM.sendActionIntent(
                                SeatDetailViewModel.Intent.SignStation(tid, model.stationId)
                            )
                        }
                        this@SitesBottomSheet.dismiss()
                    }
                    negativeClick("取消") { }
                }
            }
            R.id.btn_GoTo.onClick {
                val model = getModel<Site>()
                // When `getFlyPastSiteIndex` returns null, no dialog appears. A non-empty result
                // puts its size into the title, so two entries give "skip 2 sites".
                val flyPastSites = seatDetailVM.seatFlow?.value?.seatStartList?.getFlyPastSiteIndex(model)
                flyPastSites?.let {
                    val title = if (it.isNotEmpty())
                        "确定要跳过${it.size}个站点\n直接前往「${model.stationName}」吗？"
                    else
                        "直接前往「${model.stationName}」吗？"
                    ConfirmDialog.show(childFragmentManager) {
                        setTitle(title)
                        positiveClick("确认前往") {
                            seatDetailVM.seatFlow?.value?.tid?.let { tid ->
                                seatDetailVM.sendActionIntent(
                                    SeatDetailViewModel.Intent.GoToStation(tid, model.stationId)
                                )
                            }
                            this@SitesBottomSheet.dismiss()
                        }
                        negativeClick("取消") { }
                    }
                }
            }
        }

        // Clears earlier listeners so exactly one listener handles the two-step scroll started by
        // `smoothScrollToPosition`.
        binding.rv.clearOnScrollListeners()
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Second step of a scroll to a target below the visible rows. The first
                // `smoothScrollToPosition` only brings the target into view; once scrolling stops,
                // the helper runs again with the target now laid out, which aligns it to the top.
                if (shouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shouldScroll = false
                    smoothScrollToPosition(recyclerView, toPosition)
                }
            }
        })

        // Close clicks are collected only while the view lifecycle is started and stop with the
        // view.
        binding.btnClose.clicks().onEach {
            dismiss()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // If `seatFlow` is null, no rows are ever loaded. Each emission replaces the whole model
        // list with `allSite`, which may be null.
        seatDetailVM.seatFlow?.onEach {
            val allSite = it.seatStartList?.allSite
            binding.rv.models = allSite
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each driving update rebinds only the go-to row, so its confirm button follows
        // `isArrivalRange` without redrawing the list.
        seatDetailVM.drivingFlow?.onEach {
            seatDetailVM.seatFlow?.value?.seatStartList?.getGoToSite()?.second?.let { index ->
                binding.rv.adapter?.notifyItemChanged(index)
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Set only by `smoothScrollToPosition` when the target lies past the last visible row, and
     * cleared by the scroll listener once it acts.
     */
    private var shouldScroll = false
    private var toPosition = 0
    /**
     * Brings `position` to the top of the list. A target above the first visible row uses the
     * built-in smooth scroll. A visible target is scrolled by its child's top: with rows 5..12
     * shown, target 8 is child 3. A target below the visible rows is scrolled into view first, and
     * the listener finishes the alignment.
     */
    private fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        val firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastVisiblePosition =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
        if (position < firstVisiblePosition) {
            recyclerView.smoothScrollToPosition(position)
        } else if (position <= lastVisiblePosition) {
            val targetIndex = position - firstVisiblePosition
            if (targetIndex in 0 until recyclerView.childCount) {
                val firstItem = recyclerView.getChildAt(targetIndex)
                recyclerView.smoothScrollBy(0, firstItem.top)
            }
        } else {
            recyclerView.smoothScrollToPosition(position)
            toPosition = position
            shouldScroll = true
        }
    }
}
