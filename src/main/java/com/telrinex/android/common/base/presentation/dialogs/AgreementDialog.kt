package com.telrinex.android.common.base.presentation.dialogs

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showAgreementDialog(
    askAgain: Boolean = false,
    setUp: (AgreementDialog).() -> Unit
): AgreementDialog {
    // askAgain is part of the tag, so the two variants are found and shown separately.
    val tag = "AgreementDialog" + askAgain
    // A dialog already under this tag is returned as is. setUp runs only on a new one.
    val dialog = supportFragmentManager.findFragmentByTag(tag) as? AgreementDialog ?: AgreementDialog().apply {
        setUp(this)
        val bundle = Bundle()
        bundle.putBoolean("extra_ask_again", askAgain)
        arguments = bundle
        this.show(supportFragmentManager, tag)
    }
    return dialog
}
