/*
 * Shows a dialog that the user cannot cancel. It displays the driving seat's car license from the
 * shared seat view model and, on confirm, runs a callback set by the caller and then dismisses.
 * show returns an existing instance found by tag; otherwise it builds one, applies setUp and shows
 * it. The view model is resolved from the store kept under "seat_main" in shareViewModelStores,
 * and this dialog registers with that store. onViewCreated wires clicks and then collects state,
 * both tied to the view lifecycle.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatDialogSeatDrivingAlertBinding
import com.telrinex.android.bus86.feature.common.presentation.BaseBusDialogFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class SeatDrivingAlertDialog : BaseBusDialogFragment() {

    companion object {
        fun show(fm: FragmentManager, setUp: SeatDrivingAlertDialog.() -> Unit): SeatDrivingAlertDialog {
            // If a dialog with this tag is already attached, it is returned unchanged and setUp is
            // not run, so a callback passed in this call is not applied to it.
            return fm.findFragmentByTag("SeatDrivingAlertDialog") as? SeatDrivingAlertDialog
                ?: SeatDrivingAlertDialog().also { setUp(it) }.apply { show(fm, "SeatDrivingAlertDialog") }
        }
    }

    private val binding by FragmentViewBindingDelegate(Bus86SeatDialogSeatDrivingAlertBinding::class.java, this)

    // The view model lives in the "seat_main" store shared with the other seat screens
    private val vm: SeatMainViewModel by run {
        val owner: LifecycleOwner = this
        // Reusing the stored entry gives every screen that reads "seat_main" the same
        // SeatMainViewModel instance; otherwise a new store is created and saved under that key.
        val store = if (shareViewModelStores.keys.contains("seat_main")) {
            shareViewModelStores["seat_main"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["seat_main"] = it }
        }
        store.register(owner)
        ViewModelLazy(
            SeatMainViewModel::class,
            { store.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }
    /**
     * Set through confirmClick(); while it is null, confirm only dismisses.
     */
    private var confirmClick: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps do not close the dialog, so in this class only the confirm
        // button dismisses it.
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned by super is ignored; the binding's root is used as the content.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        binding.btnConfirm.clicks().onEach {
            // The callback runs before dismiss, while the dialog is still attached.
            confirmClick?.invoke()
            dismiss()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // If drivingSeatFlow is null, nothing is collected. Null values are skipped, so the label
        // keeps the last license shown.
        vm.drivingSeatFlow?.filterNotNull()?.onEach {
            binding.tvCarLicense.text = it.carLicense
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun confirmClick(click: () -> Unit) {
        confirmClick = click
    }
}
