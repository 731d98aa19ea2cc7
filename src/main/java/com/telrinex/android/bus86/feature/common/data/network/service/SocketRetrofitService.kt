/*
 * Declares the two inbound streams of a WebSocket connection, connection lifecycle events and push
 * messages wrapped in ApiResponse, each delivered through a coroutine ReceiveChannel.
 */
package com.telrinex.android.bus86.feature.common.data.network.service

import com.telrinex.android.bus86.feature.common.data.model.PushMessage
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive

import kotlinx.coroutines.channels.ReceiveChannel

interface SocketRetrofitService {
    @Receive
    fun receiveWebSocketEvent(): ReceiveChannel<WebSocket.Event>

    @Receive
    fun receiveMessage(): ReceiveChannel<ApiResponse<PushMessage>>
}
