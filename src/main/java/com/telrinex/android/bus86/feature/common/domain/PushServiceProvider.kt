/*
 * Defines the contract a push connection must fulfil: subclasses open and close message
 * collection, register per-message strategies, expose each message id's latest value as a flow and
 * let callers clear it. Connection events are published through a read-only state flow backed by a
 * protected mutable one that only subclasses write.
 */
package com.telrinex.android.bus86.feature.common.domain

import androidx.lifecycle.LifecycleOwner
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.tinder.scarlet.WebSocket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class PushServiceProvider {

    /**
     * websocket的网络状态事件
     */
    protected val _webSocketEventFlow = MutableStateFlow<WebSocket.Event?>(null)
    /**
     * Holds null until a subclass emits the first connection event; new collectors immediately
     * receive the latest event.
     */
    val webSocketEventFlow = _webSocketEventFlow.asStateFlow()

    /**
     * 打开推送收集监听
     */
    abstract fun openPushCollection(lifecycleOwner: LifecycleOwner?)

    /**
     * 关闭推送收集监听
     */
    abstract fun closePushCollection()

    /**
     * 注册push信息处理策略
     */
    abstract fun registerPushMessageStrategy(strategy: PushMessageStrategy<*>)

    /**
     * 获取指定push消息的flow
     */
    abstract fun <T> getPushMessageFlow(msgId: String): StateFlow<T?>?

    /**
     * 删除指定push消息的flow value
     */
    abstract suspend fun dropPushMessageFlowValue(msgId: String)

    /**
     * 推送地址
     */
    abstract fun webSocketUrl(): String
}
