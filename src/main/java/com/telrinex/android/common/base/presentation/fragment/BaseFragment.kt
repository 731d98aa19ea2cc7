/*
 * Gives fragments two abstract setup hooks, for collecting state and binding views, and two toast
 * helpers: one shows a request's error message only when it is non-empty, the other any non-null
 * string.
 */
package com.telrinex.android.common.base.presentation.fragment

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

abstract class BaseFragment : Fragment() {

    protected abstract fun collectState()

    protected abstract fun bindViews()


    protected fun showToast(requestState: RequestState) {
        if (requestState.errorMsg.isNotEmpty()) {
            ToastUtils.showShort(requestState.errorMsg)
        }
    }

    protected fun showToast(msg: String?) {
        msg?.apply {
            ToastUtils.showShort(msg)
        }
    }

}
