/*
 * Routes incoming push messages to the strategy registered for their message type. dispatch turns
 * the message's data map back into JSON with Moshi and hands it to that strategy, which decodes it
 * and stores it in its own flow. Readers fetch that flow or clear its value by the same id. A
 * later registration for an id replaces the earlier one.
 */
package com.telrinex.android.bus86.feature.common.domain.push

import com.telrinex.android.bus86.feature.common.data.model.PushMessage
import com.telrinex.android.common.utils.MoshiUtils
import kotlinx.coroutines.flow.StateFlow

class PushMessageDispatcher {

    private val pushMessageMap = mutableMapOf<String, PushMessageStrategy<*>>()

    /**
     * 注册某种消息类型的策略
     */
    fun registerPushMessageType(
        msgId: String,
        strategy: PushMessageStrategy<*>
    ) {
        pushMessageMap[msgId] = strategy
    }


    /**
     * 获取某种消息返回的数据流
     */
    fun <T> getPushMessageFlow(msgId: String): StateFlow<T>? {
        val strategy = pushMessageMap[msgId]
        val pushDataFlow = strategy?.pushDataFlow
        // Generics are erased, so this cast only checks for StateFlow; a wrong T shows up where
        // values are read, not here.
        return pushDataFlow as? StateFlow<T>
    }

    /**
     * 删除某种消息的dataflow的值
     */
    suspend fun dropPushMessageFlowValue(msgId: String) {
        val strategy = pushMessageMap[msgId]
        strategy?.dropValue()
    }

    /**
     * 处理某个类型的数据类型的策略
     */
    suspend fun dispatch(pushMessage: PushMessage) {
        // A message type with no registered strategy is ignored.
        pushMessageMap[pushMessage.msgType]?.let {
            try {
                val adapter = MoshiUtils.getMoshi().adapter(Map::class.java)
                // A data field that is not a Map throws here and is caught below, so the message
                // is skipped.
                val pushDataJson = adapter.toJson(pushMessage.data as Map<*, *>)
                it.parsePushMessage(pushDataJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
