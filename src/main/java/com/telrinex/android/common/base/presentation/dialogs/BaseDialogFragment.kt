/*
 * Base plain dialog fragment mirroring the bottom-sheet base. Subclasses supply bindViews and
 * collectState, and errors show as short toasts. Optional cancel and dismiss callbacks are
 * registered by onCancel and onDismiss and invoked after the framework handling.
 */
package com.telrinex.android.common.base.presentation.dialogs

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

abstract class BaseDialogFragment : DialogFragment() {

    protected open fun showToast(requestState: RequestState) {
        ToastUtils.showShort(requestState.errorMsg)
    }

    protected abstract fun bindViews()

    protected abstract fun collectState()

    protected var onCancel: (() -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    private var onDismiss: (() -> Unit)? = null

    /**
     * Also reached after a cancel, so both callbacks fire then.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Setting a callback again overwrites the previous one.
     */
    fun onCancel(block: () -> Unit) { onCancel = block }
    fun onDismiss(block: () -> Unit) { onDismiss = block }
}
