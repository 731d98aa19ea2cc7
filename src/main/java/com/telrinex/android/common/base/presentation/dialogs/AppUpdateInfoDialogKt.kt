/*
 * Returns the dialog already registered under its class-name tag, or else builds one, runs setUp
 * and shows it; setUp is skipped for a found dialog.
 */
@file:JvmName("AppUpdateInfoDialogKt")

package com.telrinex.android.common.base.presentation.dialogs

import androidx.fragment.app.FragmentActivity

inline fun FragmentActivity.showAppUpdateInfoDialog(setUp: AppUpdateInfoDialog.() -> Unit): AppUpdateInfoDialog {
    return (supportFragmentManager.findFragmentByTag(AppUpdateInfoDialog::class.java.simpleName) as? AppUpdateInfoDialog) ?: AppUpdateInfoDialog().apply {
        setUp()
        show(supportFragmentManager, AppUpdateInfoDialog::class.java.simpleName)
    }
}
