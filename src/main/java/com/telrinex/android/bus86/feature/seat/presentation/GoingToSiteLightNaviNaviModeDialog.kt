/*
 * Titles a confirm dialog and wires its buttons to the callback: the positive button calls
 * onSelected(true) and the negative button calls onSelected(false).
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog

internal class GoingToSiteLightNaviNaviModeDialog(
    private val onSelected: (Boolean) -> Unit
) : (ConfirmDialog) -> Unit {
    override fun invoke(dialog: ConfirmDialog) {
        dialog.setTitle("开始真实导航？")
        dialog.positiveClick("真实导航") {
            onSelected(true)
        }
        dialog.negativeClick("虚拟导航") {
            onSelected(false)
        }
    }
}
