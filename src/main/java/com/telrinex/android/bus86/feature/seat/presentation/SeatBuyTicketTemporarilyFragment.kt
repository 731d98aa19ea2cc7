/*
 * Shows a bottom-sheet dialog for buying a ticket temporarily, driven by two view models: a
 * fragment-scoped one that loads the purchase state and QR code, and an activity-scoped seat
 * detail one shared with the host. Once the view exists, close and refresh clicks become intents
 * to the shared model. Three flows then fill the screen: purchase state sets the progress bar,
 * error toast and QR image; seat info sets the price and remaining count; passenger state animates
 * refresh and rebuilds the remaining-seat cells. The purchase request is sent on every resume and
 * again after login, and the dialog opens expanded and cannot be cancelled by back or outside
 * taps.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrinex.android.bus86.feature.common.presentation.AuthActivity
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentBuyTicketTemporarilyBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class SeatBuyTicketTemporarilyFragment : Hilt_SeatBuyTicketTemporarilyFragment() {

    val binding: Bus86SeatFragmentBuyTicketTemporarilyBinding by FragmentViewBindingDelegate(
        Bus86SeatFragmentBuyTicketTemporarilyBinding::class.java, this
    )

    /**
     * Scoped to this fragment; it also serves as the auth view model through specifyAuthViewModel
     * below.
     */
    private val vm: SeatTicketViewModel by viewModels()

    /**
     * Shared with the host activity, so the close and refresh intents sent here act on state that
     * other users of the same activity also see.
     */
    private val seatDetailVM: SeatDetailViewModel by activityViewModels()

    override val specifyAuthViewModel: AuthViewModel<*, *> get() = vm

    /**
     * Assigned only inside the show listener, and only when the sheet view is found; reading it
     * earlier throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on show, when the sheet is laid out and its height is known. For a 600 px sheet the
        // peek height becomes 599, and with skipCollapsed the sheet does not stop at a collapsed
        // state when dragged down.
        dialog.setOnShowListener { _ ->
            val d = dialog as BottomSheetDialog
            val bottomSheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.peekHeight = bottomSheet.height - 1
                bottomSheetBehavior.expandedOffset = 1
                bottomSheetBehavior.skipCollapsed = true
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so this is where back presses and outside touches are
        // switched off.
        requireDialog().setCancelable(false)
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume, so coming back from another screen asks again; tid is null when
        // seatFlow or its value is null.
        vm.sendActionIntent(SeatTicketViewModel.Intent.RequestBuyTicketTemporarily(seatDetailVM.seatFlow?.value?.tid))
    }

    override fun bindViews() {
        // flowWithLifecycle stops collecting clicks while the view lifecycle is below STARTED.
        binding.btnClose.clicks().onEach {
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleBuyTickTemporarily(false))
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnRefresh.clicks().onEach {
            // Its loading and complete states come back through seatPassengerFlow below, which
            // drives the refresh button.
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // Loading wins over error in the when; isComplete is checked separately so the progress
        // bar is hidden whichever branch matched.
        vm.buyTicketTemporarilyFlow.onEach { state ->
            when {
                state.requestState.isLoading -> binding.pbLoading.visibility = View.VISIBLE
                state.requestState.isError -> showToast(state.requestState)
            }
            if (state.requestState.isComplete) {
                binding.pbLoading.visibility = View.GONE
            }
            // Each emission with a bitmap enqueues a new Coil request into the QR image view.
            state.qrCodeBitmap?.let { qrCodeBitmap ->
                binding.ivQRCode.apply {
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(qrCodeBitmap)
                            .target(this)
                            .build()
                    )
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // When seatFlow is null no collector is launched and the price and count keep their layout
        // text.
        seatDetailVM.seatFlow?.onEach { seatDetailInfo ->
            binding.tvPrice.text = "￥${seatDetailInfo.seatStartList?.seatDetail?.bpPrice ?: "-"}"
            // Missing values count as 0; for example num 40 and count 43 give -3, which is shown
            // as 0.
            val seatLeft = (seatDetailInfo.seatStartList?.seatDetail?.num ?: 0) -
                    (seatDetailInfo.seatStartList?.seatDetail?.count ?: 0)
            binding.tvSeatLeft.text =
                "剩余 ${if (seatLeft >= 0) seatLeft else 0} 个未分配座位"
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        seatDetailVM.seatPassengerFlow.onEach { state ->
            when {
                state.requestState.isLoading -> {
                    animateRefreshButton(binding.btnRefresh).apply {
                        // Taps are ignored until a complete state arrives.
                        binding.btnRefresh.isClickable = false
                    }
                }

                state.requestState.isComplete -> {
                    animateRefreshButtonJob?.cancel()
                    binding.btnRefresh.isClickable = true
                }
            }

            if (state.requestState.isSuccess) {
                // A null list gives no seats; an empty string splits into one blank entry, which
                // the blank check below rejects.
                val seats = state.seatPassenger?.remainSeats?.split(",") ?: listOf()

                // Wrapping after 6 puts the at most 12 cells into two rows.
                binding.flowRemainSeat.setMaxElementsWrap(6)
                // Removes the previous cells from the root first; without this every success would
                // add another set of TextViews.
                binding.flowRemainSeat.referencedIds.forEach {
                    binding.root.removeView(binding.root.findViewById(it))
                }
                val ids = mutableListOf<Int>()
                binding.flowRemainSeat.referencedIds = ids.toIntArray()

                if (!seats.firstOrNull().isNullOrBlank() && seats.isNotEmpty()) {
                    // At most 12 cells: the 12th shows the last seat or an ellipsis when more remain
                    for ((index, s) in seats.withIndex()) {
                        // Fewer than 12 seats all use type 0. With exactly 12 the 12th cell is
                        // type 1 and shows the number, and with 15 it is type 2 and shows an
                        // ellipsis; either way the loop stops there.
                        val showType = when {
                            seats.size == 12 && index + 1 == 12 -> 1
                            seats.size > 12 && index + 1 == 12 -> 2
                            else -> 0
                        }

                        // The Flow references children by id, so each cell needs a unique one.
                        val id = View.generateViewId()
                        ids.add(id)

                        val cardSize = ConvertUtils.dp2px(40f)
                        val textSize = ConvertUtils.sp2px(20f)
                        TextView(requireContext()).apply {
                            this.id = id
                            this.layoutParams = ConstraintLayout.LayoutParams(cardSize, cardSize)
                            // Each entry must parse as an integer or toInt throws; "7" is shown as
                            // "07".
                            this.text = if (showType == 2) "···" else String.format("%02d", s.toInt())
                            this.gravity = Gravity.CENTER
                            // sp2px already returns pixels, so the PX unit keeps the size from
                            // being scaled twice.
                            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            typeface = ResourcesCompat.getFont(
                                requireContext(),
                                com.telrinex.android.feature.bus86.common.R.font.rubik_mediumitalic
                            )
                            background = ResourcesCompat.getDrawable(
                                this@SeatBuyTicketTemporarilyFragment.resources,
                                com.telrinex.android.common.R.drawable.common_bg_rall,
                                requireActivity().theme
                            )
                            backgroundTintList = ColorStateList.valueOf(
                                ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_f0f3f5)
                            )
                            // The Flow only places views that are children of the same
                            // ConstraintLayout, so the cell goes into the root before being added
                            // to the Flow.
                            binding.root.addView(this)
                        }.also {
                            binding.flowRemainSeat.addView(it)
                        }

                        if (showType != 0) {
                            break
                        }
                    }

                    // Sets the references to exactly the ids made in this pass.
                    binding.flowRemainSeat.referencedIds = ids.toIntArray()

                    binding.flowRemainSeat.visibility = View.VISIBLE
                } else {
                    // Runs in the fragment's lifecycleScope, not the view's, and hides the Flow
                    // after 50 ms.
                    lifecycleScope.launch {
                        delay(50)
                        binding.flowRemainSeat.visibility = View.GONE
                    }
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun go2Login() {
        super.go2Login()
        (requireActivity() as? AuthActivity)?.go2Login()
    }

    override fun logged() {
        super.logged()
        // Repeats the request from onResume with the same tid lookup once the user is logged in.
        vm.sendActionIntent(SeatTicketViewModel.Intent.RequestBuyTicketTemporarily(seatDetailVM.seatFlow?.value?.tid))
    }

    companion object {
        fun show(
            fm: FragmentManager,
            setUp: ((SeatBuyTicketTemporarilyFragment) -> Unit)? = null
        ): SeatBuyTicketTemporarilyFragment {
            // A fixed tag lets repeated calls find the existing dialog; setUp runs on the reused
            // or new instance, and show is called only when it isn't added, so a second copy is
            // never shown.
            val tag = "SeatBuyTicketTemporarilyFragment"
            return (fm.findFragmentByTag(tag) as? SeatBuyTicketTemporarilyFragment
                ?: SeatBuyTicketTemporarilyFragment()).also { f ->
                setUp?.invoke(f)
                if (!f.isAdded) f.show(fm, tag)
            }
        }
    }

}
