/*
 * Keeps one Scarlet websocket push connection tied to the logged-in driver's session id.
 * openPushCollection builds a service whose URL carries the current token, pushes its connection
 * events into webSocketEventFlow and sends successful messages to PushMessageDispatcher, then
 * starts the manually driven LifecycleRegistry so the socket connects. closePushCollection stops
 * that registry, cancels both collector jobs and clears the token, and open calls it before every
 * rebuild. Strategies registered by message id decide which per-id StateFlows callers can read or
 * clear.
 */
package com.telrinex.android.bus86.feature.common.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.bus86.driver.toStandInServer
import com.telrinex.android.bus86.feature.common.data.network.service.SocketRetrofitService
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageDispatcher
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.telrinex.android.common.ApplicationScope
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.retrofit.CustomLogger
import com.telrinex.android.common.retrofit.HttpLoggingInterceptor2
import com.telrinex.android.common.utils.MoshiUtils
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import okhttp3.OkHttpClient

class PushServiceProviderImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    @ApplicationContext private val context: Context,
    private val authServiceProvider: AuthServiceProvider,
) : PushServiceProvider() {

    private var service: SocketRetrofitService? = null
    private var receiveWebSocketEventJob: Job? = null
    private var receiveMessageJob: Job? = null

    /**
     * The driverSid that the live connection was built with; it is null after a close, so the next
     * open always rebuilds.
     */
    private var token: String? = null

    private val systemId = "1"
    private val sub = "dc"

    /**
     * The token is read when this is called, so openPushCollection assigns it before building the
     * socket factory.
     */
    override fun webSocketUrl(): String {
        return "wss://ws-push.transit-push.example:7000/ws?systemId=$systemId&sub=$sub&token=$token"
    }

    /**
     * Shared by every rebuilt connection, so strategies registered once keep working across
     * reconnects.
     */
    protected val pushMessageDispatcher = PushMessageDispatcher()
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        // The URL is rewritten first, so the body-level logger below records the rewritten
        // request; every rebuild reuses this one client.
        addInterceptor { it.proceed(it.request().newBuilder().url(it.request().url.toStandInServer()).build()) }
        addInterceptor(
            HttpLoggingInterceptor2(CustomLogger()).setLevel(
                HttpLoggingInterceptor2.Level.BODY
            )
        )
    }.build()

    /**
     * The connection is reused only if the sid is unchanged, the message job is active and the
     * last event is not a failure or close. For example, the same sid with OnConnectionOpened
     * returns early, but the same sid with OnConnectionFailed tears down and reconnects.
     */
    override fun openPushCollection(lifecycleOwner: LifecycleOwner?) {
        val driverSid = authServiceProvider.driverSid

        // A logged-out driver gets any existing connection torn down and no new one.
        if (!authServiceProvider.isDriverLogin) {
            closePushCollection()
            return
        }

        //已经连接建立时，不需要每次都重建连接
        if ((driverSid == token) && (receiveMessageJob?.isActive == true) &&
            (webSocketEventFlow.value !is WebSocket.Event.OnConnectionFailed) &&
            (webSocketEventFlow.value !is WebSocket.Event.OnConnectionClosed)
        ) {
            return
        }
        closePushCollection()

        token = driverSid
        // A fresh registry is needed because closePushCollection left the old one Stopped; the new
        // service stays unconnected until it is moved to Started.
        lifecycleRegistry = LifecycleRegistry(0L)

        service = Scarlet.Builder()
            .webSocketFactory(
                okHttpClient.newWebSocketFactory(
                    webSocketUrl()
                )
            )
            .lifecycle(lifecycleRegistry)
            .addMessageAdapterFactory(
                MoshiMessageAdapter.Factory( MoshiUtils.getMoshi())
            )
            .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
            .build()
            .create(SocketRetrofitService::class.java)

        // Collection runs in the owner's lifecycleScope when one is given, so it ends with that
        // owner; otherwise it runs in the application scope.
        receiveWebSocketEventJob = service?.receiveWebSocketEvent()?.receiveAsFlow()
            ?.onEach {
                _webSocketEventFlow.emit(it)
                when (it) {
                    is WebSocket.Event.OnConnectionOpened<*> -> {
                        LogUtils.dTag("PushConnection", "连接成功")
                    }
                    is WebSocket.Event.OnConnectionClosing -> {
                        LogUtils.dTag("PushConnection", "正在断开")
                    }
                    is WebSocket.Event.OnMessageReceived -> {
                        LogUtils.dTag("PushConnection", "收到消息:$it")
                    }
                    is WebSocket.Event.OnConnectionClosed -> {
                        LogUtils.dTag("PushConnection", "已断开")
                    }
                    is WebSocket.Event.OnConnectionFailed -> {
                        LogUtils.dTag("PushConnection", "连接失败:${it.throwable}")
                    }
                }
            }?.launchIn(lifecycleOwner?.lifecycleScope ?: externalScope)

        receiveMessageJob = service?.receiveMessage()?.receiveAsFlow()?.onEach {
            // Any response that is not ApiResponse.Success is dropped without being dispatched.
            if (it is ApiResponse.Success) {
                pushMessageDispatcher.dispatch(it.data)
            }
        }?.launchIn(lifecycleOwner?.lifecycleScope ?: externalScope)

        // The registry is started only after both collectors are launched, and this is what opens
        // the socket.
        lifecycleRegistry.onNext(Lifecycle.State.Started)
    }

    override fun closePushCollection() {
        // This is also safe before any open, because the registry created at construction simply
        // moves to Stopped.
        lifecycleRegistry.onNext(Lifecycle.State.Stopped.WithReason())
        receiveWebSocketEventJob?.cancel()
        receiveMessageJob?.cancel()
        token = null
    }

    //由 openPushCollection / closePushCollection 手动控制 Scarlet 的连接生命周期
    private var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(0L)

    override fun registerPushMessageStrategy(strategy: PushMessageStrategy<*>) {
        // Strategies are keyed by their own msgId, which is the same id later passed to
        // getPushMessageFlow.
        pushMessageDispatcher.registerPushMessageType(strategy.msgId,strategy)
    }

    /**
     * Lookup is delegated to the dispatcher; the result is nullable.
     */
    override fun <T> getPushMessageFlow(msgId: String): StateFlow<T?>? {
       return pushMessageDispatcher.getPushMessageFlow(msgId)
    }

    override suspend fun dropPushMessageFlowValue(msgId: String) {
        pushMessageDispatcher.dropPushMessageFlowValue(msgId)
    }


}
