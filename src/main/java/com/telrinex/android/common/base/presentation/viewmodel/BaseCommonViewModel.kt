/*
 * Adds nothing to BaseViewModel except a constant holding a scope name.
 */
package com.telrinex.android.common.base.presentation.viewmodel

/**
 * 通用ViewModel
 *
 */

abstract class BaseCommonViewModel<A : ActionIntent, E : ViewEvent> : BaseViewModel<A, E>() {

    companion object {

        const val SHARE_VIEW_MODEL_NAME = "common"

    }

}
