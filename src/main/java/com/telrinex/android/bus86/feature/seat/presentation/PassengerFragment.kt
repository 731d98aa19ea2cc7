/*
 * Shows a bottom sheet listing the stops of a bus trip, each with the passengers who board there,
 * and lets the user mark a passenger's ticket as checked or phone them. The list, counts and check
 * results all come from the activity-scoped SeatDetailViewModel: the sheet sends intents and
 * renders whatever its flows emit. bindViews must run before collectState so the RecyclerView
 * adapter exists before models arrive. A ticket check goes through a confirm dialog, a CheckTicket
 * intent, then the check-ticket flow, which marks the passenger and resets that flow's state. When
 * arrivalSite is set, only that stop is shown and the rows change their styling.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetPassengerBinding
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatItemListSitePassengerBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR

/**
 * Bottom-sheet dialog fragment that renders passenger data per stop; open it through the companion
 * show so only one instance is attached per fragment manager.
 */
class PassengerFragment : BaseBusBottomSheetDialogFragment() {

    /**
     * The view binding comes from a delegate tied to this fragment, and onCreateView returns its
     * root rather than inflating here.
     */
    private val binding by FragmentViewBindingDelegate(Bus86SeatBottomSheetPassengerBinding::class.java, this)

    /**
     * Scoped to the host activity, so the same view model instance and its flows are shared with
     * other screens of that activity.
     */
    internal val seatDetailVM: SeatDetailViewModel by activityViewModels()

    /**
     * When null, every stop is listed. When set, the list is filtered to the stop whose stationId
     * matches, and row tint, passenger margins and the empty placeholder change. Set it in the
     * show setUp block before the first state is collected.
     */
    var arrivalSite: Site? = null

    /**
     * Assigned only in the dialog's show listener, so reading it before the sheet is shown throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), Bus86CommonR.style.Bus86Common_BottomSheetDialog).apply {
            setOnShowListener {
                // The bottom sheet container is looked up only once the dialog is shown, because
                // the behavior cannot be attached to it any earlier.
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                    val behavior = BottomSheetBehavior.from<View>(it)
                    bottomSheetBehavior = behavior
                    behavior.apply {
                        // Not hideable, so it cannot be dragged away and is closed only through
                        // btnClose or dismissal of the dialog.
                        isHideable = false

                        // With fit-to-contents off, the expanded position is set by
                        // expandedOffset. A peek height one pixel less than the sheet's height
                        // puts the sheet almost fully open as soon as it appears.
                        isFitToContents = false
                        peekHeight = it.height - 1
                        expandedOffset = 1

                        skipCollapsed = true
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be set up before collectState, because the collected state calls
        // setModels on the RecyclerView.
        bindViews()
        collectState()

        // Loads the passenger detail as soon as the view exists; the fab at the bottom sends the
        // same request again.
        seatDetailVM.sendActionIntent(
            SeatDetailViewModel.Intent.RequestDetail(false)
        )
    }

    override fun bindViews() {
        binding.apply {
            // Click flows are tied to the view lifecycle, so they stop when the view is destroyed
            // and do not leak the binding.
            btnClose.clicks()
                .onEach {
                    this@PassengerFragment.dismiss()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // A 4-unit divider between rows; each row binds one stop and its list of passengers.
            rv.linear().divider {
                setDivider(4, true)
            }.setup {
                addType<SeatDetailViewModel.SeatPassengerState.SitePassenger>(R.layout.bus86_seat_item_list_site_passenger)
                onBind {
                    val model = getModel<SeatDetailViewModel.SeatPassengerState.SitePassenger>()
                    val binding = getBinding<Bus86SeatItemListSitePassengerBinding>()

                    val passengerList = model.passengerList
                    // A null passenger list counts as zero, and every styling choice below is
                    // keyed on this size.
                    val size = passengerList?.size ?: 0

                    // A row is fully white only when it has passengers and the sheet is filtered
                    // to one stop. In all other cases it gets the translucent tint.
                    binding.root.backgroundTintList = ColorStateList.valueOf(
                        if (size > 0 && arrivalSite != null) ColorUtils.getColor(CommonR.color.common_white) else ColorUtils.getColor(
                            Bus86CommonR.color.bus86_common_ffffff_a60
                        )
                    )


                    binding.tvIndex.apply {
                        // first: position of the stop on the route, second: whether it is a terminus
                        model.siteIndex?.run {
                            val index = first
                            val isEndPoint = second

                            // Traced cases: index 0 at an end point shows the start label in
                            // green. Any other index at an end point shows the end label in red. A
                            // middle stop with index 3 shows "4". Index 0 that is not an end point
                            // shows no text.
                            if (index == 0 && isEndPoint) {
                                backgroundTintList = ColorStateList.valueOf(
                                    ColorUtils.getColor(Bus86CommonR.color.bus86_common_4edc68)
                                )
                                text = "起"
                            } else if (index != 0 && isEndPoint) {
                                backgroundTintList = ColorStateList.valueOf(
                                    ColorUtils.getColor(Bus86CommonR.color.bus86_common_ff4848)
                                )
                                text = "终"
                            } else if (index > 0) {
                                backgroundTintList = ColorStateList.valueOf(
                                    ColorUtils.getColor(Bus86CommonR.color.bus86_common_727a7f)
                                )
                                text = (index + 1).toString()
                            } else {
                                backgroundTintList = ColorStateList.valueOf(
                                    ColorUtils.getColor(Bus86CommonR.color.bus86_common_727a7f)
                                )
                                text = ""
                            }
                        }
                    }

                    binding.tvName.text = model.site.stationName

                    // Stops with no boarding passengers get the grey name colour; the label and
                    // the drawable tint below follow the same rule.
                    binding.tvName.setTextColor(
                        ColorUtils.getColor(
                            if (size > 0)
                                CommonR.color.common_text
                            else
                                Bus86CommonR.color.bus86_common_727a7f
                        )
                    )

                    val color = ColorUtils.getColor(
                        if (size > 0)
                            Bus86CommonR.color.bus86_common_122833
                        else
                            Bus86CommonR.color.bus86_common_a9b2b8
                    )

                    // SpanUtils styling applies to the segment just appended, so the whole count
                    // text is bold and coloured.
                    SpanUtils.with(binding.tvGetOnGetOffCount)
                        .append("${size}人上车")
                        .setForegroundColor(color)
                        .setBold()
                        .create()

                    // The drawable next to the count is tinted with the same colour, so icon and
                    // text dim together when the count is zero.
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.tvGetOnGetOffCount,
                        ColorStateList.valueOf(color)
                    )

                    // Row views are recycled, so passenger views added in an earlier bind must be
                    // cleared first, or they would pile up under the wrong stop.
                    binding.vgPassengerList.removeAllViews()

                    if (size > 0) {
                        passengerList?.forEach { passenger ->
                            val passengerItemView = layoutInflater.inflate(
                                R.layout.bus86_seat_item_list_passenger,
                                binding.vgPassengerList,
                                false
                            )
                            (passengerItemView.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                                if (arrivalSite == null) {
                                    // Passenger rows are spaced 8dp apart in the full list and
                                    // 12dp apart when the sheet shows a single stop.
                                    lp.topMargin = ConvertUtils.dp2px(8f)
                                } else {
                                    lp.topMargin = ConvertUtils.dp2px(12f)
                                }
                            }
                            binding.vgPassengerList.addView(passengerItemView)

                            val tvSeatNum = passengerItemView.findViewById<MaterialTextView>(R.id.tv_SeatNum)
                            val tvName = passengerItemView.findViewById<TextView>(R.id.tv_Name)
                            val btnChecked = passengerItemView.findViewById<Button>(R.id.btn_Checked)
                            // Default label for the checked state. The no-check branch below
                            // overwrites it.
                            btnChecked.text = "已检票"

                            val btnCheckTicket = passengerItemView.findViewById<Button>(R.id.btn_CheckTicket)
                            val btnContactPassenger = passengerItemView.findViewById<Button>(R.id.btn_Contact)

                            // Read afresh from the view model for every passenger row. Check
                            // controls are shown only when this detail exists and signStatus is 1.
                            val seatDetail = seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail

                            // Pads the seat number to two digits, e.g. 7 becomes "07" and 12 stays
                            // "12".
                            tvSeatNum.text = String.format("%02d", passenger.seatNum )
                            tvName.text = passenger.identityRealName

                            if (seatDetail != null && seatDetail.signStatus == 1) {
                                // Passengers already checked are dimmed to grey; unchecked ones
                                // keep the normal text colour.
                                val color = ColorUtils.getColor(
                                    if (passenger.isCheck) {
                                        Bus86CommonR.color.bus86_common_a9b2b8
                                    } else {
                                        CommonR.color.common_text
                                    }
                                )

                                TextViewCompat.setCompoundDrawableTintList(
                                    tvSeatNum,
                                    ColorStateList.valueOf(color)
                                )

                                tvSeatNum.setTextColor(color)
                                tvName.setTextColor(color)

                                // For checkType 0 or 1, every passenger shows the no-check label
                                // and neither action button. Otherwise, a checked passenger shows
                                // the checked label, and an unchecked one shows the check and
                                // contact buttons.
                                if (seatDetail.checkType in arrayOf(0, 1)) {
                                    btnChecked.visibility = View.VISIBLE
                                    btnChecked.text = "无需检票"
                                    btnCheckTicket.visibility = View.GONE
                                    btnContactPassenger.visibility = View.GONE
                                } else {
                                    btnChecked.visibility = if (passenger.isCheck) View.VISIBLE else View.GONE
                                    btnCheckTicket.visibility = if (passenger.isCheck) View.GONE else View.VISIBLE
                                    btnContactPassenger.visibility = if (passenger.isCheck) View.GONE else View.VISIBLE
                                }

                            } else {
                                // Without signStatus 1, rows show only seat and name in the normal
                                // colour, with all three buttons hidden.
                                val color = ColorUtils.getColor(
                                    CommonR.color.common_text
                                )

                                TextViewCompat.setCompoundDrawableTintList(
                                    tvSeatNum,
                                    ColorStateList.valueOf(color)
                                )

                                tvSeatNum.setTextColor(color)
                                tvName.setTextColor(color)

                                btnChecked.visibility = View.GONE
                                btnCheckTicket.visibility = View.GONE
                                btnContactPassenger.visibility = View.GONE
                            }

                            // A listener is set on every bind, replacing the one from the previous
                            // bind of this view. The negative button does nothing, and the
                            // positive one starts the check request for this passenger.
                            btnCheckTicket.setOnClickListener {
                                ConfirmDialog.show(childFragmentManager) {
                                    setTitle("确认「${passenger.identityRealName}」已上车？")

                                    negativeClick("取消") {
                                    }

                                    positiveClick("确认检票") {
                                        seatDetailVM.sendActionIntent(
                                            SeatDetailViewModel.Intent.CheckTicket(
                                                passenger
                                            )
                                        )
                                    }
                                }
                            }

                            btnContactPassenger.setOnClickListener {
                                // Opens the phone dialer with the passenger's number; the call is
                                // not placed directly.
                                PhoneUtils.dial(passenger.identityTelephone)
                            }
                        }
                    } else {
                        // The empty placeholder appears only when filtered to one stop. The full
                        // list leaves stops without passengers blank.
                        if (arrivalSite != null) {
                            binding.vgPassengerList.addView(
                                layoutInflater.inflate(
                                    R.layout.bus86_seat_item_list_passenger_empty,
                                    binding.vgPassengerList,
                                    false
                                )
                            )
                        }
                    }
                }
            }

            fabRefresh.clicks()
                .onEach {
                    seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.RequestDetail(false)
                    )
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // Only the CheckingTicket event is handled here; every other event is ignored by this
        // sheet.
        seatDetailVM.viewEvent
            .onEach { event ->
                when (event) {
                    is SeatDetailViewModel.Event.CheckingTicket -> {
                        ToastUtils.showShort("「${event.passenger.identityRealName}」正在检票")
                    }

                    else -> Unit
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        seatDetailVM.seatPassengerFlow
            .onEach { passengerState ->
                if (passengerState.requestState.isLoading) {
                    animateRefreshButton(binding.fabRefresh)
                } else if (passengerState.requestState.isSuccess) {
                    val passengerTotal = passengerState.seatPassenger?.count ?: 0
                    val bpCount = passengerState.seatPassenger?.bpNum ?: 0
                    // Regular ticket count is total minus make-up tickets, clamped at zero, e.g.
                    // total 5 with bpNum 7 gives 0 rather than -2.
                    val normalCount = (passengerTotal - bpCount).let { count ->
                        if (count >= 0) {
                            count
                        } else {
                            0
                        }
                    }

                    // The 17sp size applies only to the unit segment appended just before it; the
                    // number keeps the view's own size.
                    val fontSize = resources.sp2px(17f)
                    SpanUtils.with(binding.tvCount)
                        .append("$passengerTotal")
                        .append("人")
                        .setFontSize(fontSize)
                        .create()

                    binding.tvNormalCount.text = "${normalCount}人购票"

                    binding.tvBpCount.text = "${bpCount}人补票"
                    // Filtered mode keeps only stops whose stationId equals arrivalSite's, so the
                    // list is usually one row or empty.
                    arrivalSite?.let { site ->
                        binding.rv.setModels(
                            passengerState.sitePassenger?.filter {
                                it.site.stationId == site.stationId
                            }
                        )
                    } ?: run {
                        binding.rv.setModels(
                            passengerState.sitePassenger
                        )
                    }
                }

                // Cancels the job started by animateRefreshButton; isComplete covers both success
                // and error.
                if (passengerState.requestState.isComplete) {
                    animateRefreshButtonJob?.cancel()
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // A successful check asks the view model to mark that passenger as checked; an error is
        // shown as a toast.
        seatDetailVM.checkPassengerTicketFlow
            .onEach { checkPassengerTicketState ->
                if (checkPassengerTicketState.requestState.isSuccess) {
                    checkPassengerTicketState.passenger?.let { passenger ->
                        seatDetailVM.sendActionIntent(
                            SeatDetailViewModel.Intent.MarkTicketChecked(
                                passenger
                            )
                        )
                    }
                } else if (checkPassengerTicketState.requestState.isError) {
                    showToast(checkPassengerTicketState.requestState)
                }

                // Resets the check-ticket state after any finished request, success or error.
                if (checkPassengerTicketState.requestState.isComplete) {
                    seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.ResetState(
                            SeatDetailViewModel.Intent.ResetState.State.CHECK_PASSENGER_TICKET
                        )
                    )
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Reuses an existing PassengerFragment found under its class-name tag. setUp runs only on
         * a newly created instance, so arrivalSite is not changed on a reused sheet.
         */
        fun show(
            fm: FragmentManager,
            setUp: (PassengerFragment.() -> Unit)? = null
        ): PassengerFragment {
            // If the tag belongs to a fragment of another type, the safe cast yields null and a
            // new sheet is created.
            return PassengerFragment::class.simpleName.let { tag ->
                fm.findFragmentByTag(tag)?.let { fragment ->
                    fragment as? PassengerFragment
                } ?: run {
                    PassengerFragment().also { fragment ->
                        setUp?.invoke(fragment)
                        // The isAdded guard keeps a fragment that is already attached from being
                        // shown a second time.
                        if (!fragment.isAdded) fragment.show(fm, tag)
                    }
                }
            }
        }
    }
}
