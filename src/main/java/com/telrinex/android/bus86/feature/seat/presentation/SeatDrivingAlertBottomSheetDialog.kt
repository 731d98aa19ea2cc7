/*
 * Shows a bottom sheet alert that the back key and outside taps cannot close, so only its confirm
 * button ends it. The SeatMainViewModel comes from a store shared under the key "seat_main", so
 * other holders of that store see the same instance, and it is bound into the layout. show()
 * builds and shows the dialog only when the fragment manager holds none under its tag, and the
 * caller's setUp block is the place to register the confirm callback before showing. A confirm
 * click dismisses the dialog first, then runs that callback.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrinex.android.common.base.presentation.dialogs.BaseBottomSheetDialogFragment
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatBottomSheetDialogSeatDrivingAlertBinding

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.clicks

class SeatDrivingAlertBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private val binding by FragmentViewBindingDelegate(
        Bus86SeatBottomSheetDialogSeatDrivingAlertBinding::class.java,
        this
    )

    // 与 "seat_main" 共享的 ViewModelStore 中获取 SeatMainViewModel
    private val vm: SeatMainViewModel by run {
        // Reuses the store kept under "seat_main" or creates it on first use, then registers this
        // dialog with it before the lazy ViewModel reads store.viewModelStore.
        val store = shareViewModelStores.getOrPut("seat_main") { ShareViewModelStore() }
            .also { it.register(this@SeatDrivingAlertBottomSheetDialog) }
        // The factory and creation extras fall back to NewInstanceFactory and empty extras when
        // this fragment does not supply defaults.
        ViewModelLazy(
            SeatMainViewModel::class,
            { store.viewModelStore },
            {
                (this@SeatDrivingAlertBottomSheetDialog as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (this@SeatDrivingAlertBottomSheetDialog as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // 设置不能按返回键取消，不能点击dialog外的区域取消
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is set on the binding before the root is returned, so the layout's binding
        // expressions can read it from the start.
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up in the show listener because it is searched for in the
        // shown dialog; a null result leaves the background untouched.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        }
        return dialog
    }

    override fun bindViews() {
        // Clicks are collected only while the view lifecycle is at least STARTED and stop when the
        // view's scope ends; dismiss runs before the callback.
        binding.btnConfirm.clicks().onEach {
            dismiss()
            confirmClick?.invoke()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {

    }

    /**
     * Held only in this instance and not saved in arguments or state, so a recreated dialog starts
     * with no callback.
     */
    private var confirmClick: (() -> Unit)? = null
    fun confirmClick(click: () -> Unit) {
        confirmClick = click
    }

    companion object {
        fun show(
            fm: FragmentManager,
            setUp: (SeatDrivingAlertBottomSheetDialog.() -> Unit)
        ): SeatDrivingAlertBottomSheetDialog {
            // If a dialog with this tag is already present, it is returned as is and setUp is not
            // run on it.
            var dialog = fm.findFragmentByTag("SeatDrivingAlertBottomSheetDialog")
                    as? SeatDrivingAlertBottomSheetDialog
            if (dialog == null) {
                dialog = SeatDrivingAlertBottomSheetDialog()
                // fragment未初始化，给它赋值
                dialog.setUp()
                if (dialog.isAdded.not()) {
                    dialog.show(fm, "SeatDrivingAlertBottomSheetDialog")
                }
            }
            // 返回创建的fragment，如果需要处理回调，可以给这个对象赋值回调函数
            return dialog
        }
    }
}
