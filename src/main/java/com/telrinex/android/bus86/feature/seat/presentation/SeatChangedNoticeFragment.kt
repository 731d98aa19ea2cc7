/*
 * Shows a bottom-sheet notice that the seat has changed, with one button that calls back into the
 * host. show reuses an instance already found by tag, so the setUp block runs only for a newly
 * created fragment. setUp is where the callback is usually registered through
 * onClickBack2SeatList. Clicks are collected on the view lifecycle, and the callback is read at
 * click time, so a callback registered after show still takes effect.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatChangedNoticeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class SeatChangedNoticeFragment : BaseBusBottomSheetDialogFragment() {
    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatChangedNoticeBinding::class.java, this)

    companion object {

        fun show(fm: FragmentManager, setUp: (SeatChangedNoticeFragment) -> Unit): SeatChangedNoticeFragment {
            val tag = "SeatChangedNoticeFragment"
            var fragment = fm.findFragmentByTag(tag) as? SeatChangedNoticeFragment
            // Only a new instance is configured and shown; an existing one is returned as is, so
            // repeated calls do not stack dialogs or replace its callback.
            if (fragment == null) {
                fragment = SeatChangedNoticeFragment().apply {
                    setUp(this)
                }
                fragment.show(fm, tag)
            }
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied to the dialog in onStart so that back presses and outside touches do not dismiss
        // the notice.
        requireDialog().setCancelable(false)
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

    override fun bindViews() {
    binding.btnBackTo.clicks()
            .onEach {
                onClickBack2SeatList?.invoke()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Stays null until registered; a click with no callback does nothing.
     */
    private var onClickBack2SeatList: (() -> Unit)? = null

    fun onClickBack2SeatList(block: () -> Unit) {
        this.onClickBack2SeatList = block
    }

    override fun collectState() {

    }
}
