/*
 * Routes user intents and one-shot view events through coroutine shared flows in viewModelScope.
 * sendActionIntent emits into a private flow whose collector, started in init, passes each intent
 * in turn to onHandleActionIntent. sendViewEvent emits to viewEvent, which the screen collects.
 */
package com.telrinex.android.common.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseViewModel<A : ActionIntent, E : ViewEvent> : ViewModel() {

    private val _actionIntent = MutableSharedFlow<A>()
    /**
     * There is no replay or buffer, so events emitted while nothing collects viewEvent are
     * dropped.
     */
    private val _viewEvent = MutableSharedFlow<E>()


    val viewEvent: SharedFlow<E> = _viewEvent.asSharedFlow()


    init {
        viewModelScope.launch {
            // Intents are handled one after another, so a slow handler delays later intents.
            _actionIntent.collect {
                onHandleActionIntent(it)
            }
        }
    }

    protected abstract suspend fun onHandleActionIntent(actionIntent: A)

    protected open fun onLoadData() {}

    /**
     * 开始加载数据
     */
    fun loadData() {
        onLoadData()
    }

    /**
     * 用户意图
     * @param actionIntent [A]
     */
    fun sendActionIntent(actionIntent: A) {
        viewModelScope.launch {
            _actionIntent.emit(actionIntent)
        }
    }

    /**
     * 界面事件
     * @param viewEvent [E]
     */
    fun sendViewEvent(viewEvent: E) {
        viewModelScope.launch {
            _viewEvent.emit(viewEvent)
        }
    }


}
