/*
 * Holds the main screen's shared UI state, which is only whether the main drawer is open, and
 * replaces it when a ToggleDrawer intent is handled. Observers read it through the read-only
 * mainUIState flow.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel

import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.BaseViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainUIViewModel @Inject constructor() :
    BaseViewModel<MainUIViewModel.Intent, MainUIViewModel.Event>() {
    /**
     * 标识App第一次启动进入
     */
    var isAppFirstEntry = true

    sealed interface Intent : ActionIntent {
        /**
         * A null isOpen flips the current flag, while a non-null value sets the flag directly.
         */
        data class ToggleDrawer(val isOpen: Boolean? = null) : Intent
    }

    sealed interface Event : ViewEvent

    private val _mainUIState = MutableStateFlow(MainUIState())
    val mainUIState: StateFlow<MainUIState> = _mainUIState.asStateFlow()

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.ToggleDrawer -> {
                // Builds a whole new MainUIState, so any field other than the drawer flag would
                // fall back to its default. For example, with the flag false, ToggleDrawer() gives
                // true, while ToggleDrawer(false) keeps it false.
                _mainUIState.emit(
                    MainUIState(
                        isMainDrawerOpen = actionIntent.isOpen ?: !mainUIState.value.isMainDrawerOpen
                    )
                )
            }
        }
    }


    data class MainUIState(
        val isMainDrawerOpen: Boolean = false
    ) : ViewState
}
