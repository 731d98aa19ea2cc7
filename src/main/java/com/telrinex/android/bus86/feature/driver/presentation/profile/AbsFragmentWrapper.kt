/*
 * Narrows the view model that AuthFragment reads to a concrete AuthViewModel subtype, so each
 * subclass supplies its own typed model.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import com.telrinex.android.bus86.feature.common.presentation.AuthFragment
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel

/**
 * 以 [VM] 作为登录状态来源的页面基类。
 */
abstract class AbsFragmentWrapper<VM : AuthViewModel<*, *>> : AuthFragment() {
    abstract override val specifyAuthViewModel: VM
}
