/*
 * Shows a bottom sheet that cannot be cancelled and whose one button runs a callback the caller
 * registers. Callers use show, which either returns a sheet already attached under a fixed tag or
 * creates one, lets setUp register the callback and then shows it. Once the view exists, button
 * clicks are bound to the view lifecycle and the host activity's ttsSpeak is called with a fixed
 * text and key.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.BaseBusActivity
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetFinishSeatBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class FinishSeatBottomSheet : BaseBusBottomSheetDialogFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86SeatBottomSheetFinishSeatBinding::class.java, this)
    private var onClickBack2SeatList: (() -> Unit)? = null

    companion object {
        fun show(fm: FragmentManager, setUp: (FinishSeatBottomSheet) -> Unit): FinishSeatBottomSheet {
            val tag = "FinishSeatBottomSheet"
            // An existing sheet is returned unchanged, so setUp is not run on it and it keeps its
            // earlier callback.
            val f: FinishSeatBottomSheet? = fm.findFragmentByTag(tag) as? FinishSeatBottomSheet
            if (f == null) {
                val f = FinishSeatBottomSheet()
                // setUp runs before show, so the callback is already set when the button can be
                // clicked.
                setUp(f)
                if (!f.isAdded) f.show(fm, tag)
                return f
            } else {
                return f
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The sheet can only be left through the back button
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
        (requireActivity() as? BaseBusActivity)?.ttsSpeak("已收车", "broadcast_finish_seat")
    }

    override fun collectState() {
    }

    override fun bindViews() {
        // Clicks are collected only while the view is at least STARTED, and collection stops when
        // the view is destroyed.
        binding.btnBack.clicks()
            .onEach {
                // With no callback registered, a click does nothing.
                onClickBack2SeatList?.invoke()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each call replaces the previous callback.
     */
    fun onClickBack2SeatList(block: () -> Unit) {
        this.onClickBack2SeatList = block
    }
}
