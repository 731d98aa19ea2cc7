/*
 * Shows a bottom sheet that asks the user to confirm, with a close button and a confirm button.
 * Callers open it through `show`, which reuses the instance registered under `TAG` or creates a
 * new one. The setup lambda usually registers the confirm callback. Close only dismisses, while
 * confirm dismisses and then runs the callback.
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
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetDialogConfirmCancelSignBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class ConfirmCancelSignBottomSheetDialog : BaseBusBottomSheetDialogFragment() {
    private val binding by FragmentViewBindingDelegate(Bus86SeatBottomSheetDialogConfirmCancelSignBinding::class.java, this)

    /**
     * Held only in memory and not in the arguments, so a recreated instance starts with null and
     * confirm then only dismisses.
     */
    private var onClickConfirm: (() -> Unit)? = null

    fun onClickConfirm(block: () -> Unit) {
        onClickConfirm = block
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
        // `flowWithLifecycle` stops collecting clicks while the view lifecycle is below STARTED
        // and restarts when it returns.
        binding.btnClose.clicks().onEach {
            dismiss()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnConfirm.clicks().onEach {
            dismiss()
            onClickConfirm?.invoke()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
    }


    companion object {
        private const val TAG = "ConfirmCancelSignBottomSheetDialog"

        /**
         * 配置並顯示彈窗，已存在同 tag 的實例時重用該實例
         * @return 彈窗實例
         */
        fun show(
            fm: FragmentManager,
            settUp: (ConfirmCancelSignBottomSheetDialog.() -> Unit)? = null
        ): ConfirmCancelSignBottomSheetDialog {
            // The tag lookup finds an instance still held by the manager, so repeated calls do not
            // create duplicates.
            val instance =
                (fm.findFragmentByTag(TAG) as? ConfirmCancelSignBottomSheetDialog) ?: ConfirmCancelSignBottomSheetDialog()
            // Setup runs before showing, and on a reused instance it replaces the earlier
            // callback.
            settUp?.invoke(instance)
            // Calling `show` on a fragment that is already added would add it a second time, so it
            // is skipped.
            if (!instance.isAdded) instance.show(fm, TAG)
            return instance
        }
    }
}
