/*
 * Exposes push-service data to the UI: the WebSocket connection event stream, plus one typed
 * message flow each for notify and TTS messages, looked up in PushServiceProvider by message type.
 * Each message flow asks the provider to drop its stored value for that type as items pass
 * through. No intents or events are declared.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel

import com.telrinex.android.bus86.feature.common.data.model.PushMsgNotify1
import com.telrinex.android.bus86.feature.common.data.model.PushMsgNotify1Strategy
import com.telrinex.android.bus86.feature.common.data.model.PushMsgTTS1
import com.telrinex.android.bus86.feature.common.data.model.PushMsgTTS1Strategy
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.BaseViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.tinder.scarlet.WebSocket

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

class PushViewModel @Inject constructor(
    private val pushServiceProvider: PushServiceProvider
) : BaseViewModel<PushViewModel.Intent, PushViewModel.Event>() {
    companion object {
        const val SHARE_VIEW_MODEL_NAME = "push"
    }

    sealed interface Intent : ActionIntent
    sealed interface Event : ViewEvent

    /**
     * Passed straight through from the provider, so every collector shares that same state flow.
     */
    val pushConnectionEventFlow: StateFlow<WebSocket.Event?> = pushServiceProvider.webSocketEventFlow

    /**
     * Is null when the provider returns no flow for this type, so collectors must check for null
     * first. onEach runs the drop before each item, null items included, reaches the collector.
     */
    val pushMsgNotify1Flow: Flow<PushMsgNotify1?>? = pushServiceProvider.getPushMessageFlow<PushMsgNotify1>(PushMsgNotify1Strategy.MSG_TYPE)?.onEach {
        pushServiceProvider.dropPushMessageFlowValue(PushMsgNotify1Strategy.MSG_TYPE)
    }

    /**
     * Same pattern as the notify flow, but the drop call uses the TTS message type key.
     */
    val pushMsgTTS1Flow: Flow<PushMsgTTS1?>? = pushServiceProvider.getPushMessageFlow<PushMsgTTS1>(PushMsgTTS1Strategy.MSG_TYPE)?.onEach {
        pushServiceProvider.dropPushMessageFlowValue(PushMsgTTS1Strategy.MSG_TYPE)
    }


    /**
     * With no intents declared, only the else branch can match, and handling does nothing.
     */
    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            else -> {}
        }
    }

}
