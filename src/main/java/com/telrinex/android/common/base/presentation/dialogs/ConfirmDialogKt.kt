/*
 * Lets an activity open the confirm dialog through its own supportFragmentManager.
 */
@file:JvmName("ConfirmDialogKt")

package com.telrinex.android.common.base.presentation.dialogs

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showConfirmDialog(setUp: (ConfirmDialog.() -> Unit)? = null): ConfirmDialog {
  return ConfirmDialog.show(supportFragmentManager, setUp)
}
