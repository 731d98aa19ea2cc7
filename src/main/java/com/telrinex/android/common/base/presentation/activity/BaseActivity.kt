/*
 * Base screen that makes subclasses wire their views and subscribe to state, and can toast a
 * request's error message.
 */
package com.telrinex.android.common.base.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

abstract class BaseActivity: AppCompatActivity() {

    protected abstract fun bindViews()

    protected abstract fun collectState()

    protected open fun showToast(requestState: RequestState) {
        // An empty message means there is nothing to report, so no toast appears.
        if (requestState.errorMsg.isNotEmpty()) {
            ToastUtils.showShort(requestState.errorMsg)
        }
    }
}
