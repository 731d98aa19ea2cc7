/*
 * Holds one push message type's decoding and latest value: parsePushMessage decodes a JSON string
 * with the subclass's adapter and publishes the result in a state flow, and dropValue resets it to
 * null. Because it is a StateFlow, the last decoded value is replayed to new collectors until
 * dropped.
 */
package com.telrinex.android.bus86.feature.common.domain.push

import com.blankj.utilcode.util.AppUtils
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * push消息类型的处理策略
 */
abstract class PushMessageStrategy<PushData>(val msgId: String) {

    /**
     * 将该push类型的data的转为pushData的适配器
     */
    abstract val jsonAdapter: JsonAdapter<PushData>

    /**
     * 消息本身的流，这里使用stateflow可以将粘性也带上
     */
    private val _pushMsgFlow = MutableStateFlow<PushData?>(null)
    val pushDataFlow = _pushMsgFlow.asStateFlow()

    suspend fun parsePushMessage(pushDataJson: String?) {
        // Null or empty input leaves the current value unchanged.
        if (pushDataJson.isNullOrEmpty()) {
            return
        }
        try {
            // A null decode result is ignored, and emitting a value equal to the current one does
            // not notify collectors again.
            jsonAdapter.fromJson(pushDataJson)?.let {
                _pushMsgFlow.emit(it)
            }
        } catch (throwable: Throwable) {
            // Parse errors are swallowed; they are only printed in debug builds.
            if (AppUtils.isAppDebug()) {
                throwable.printStackTrace()
            }
        }
    }

    suspend fun dropValue() {
        _pushMsgFlow.emit(null)
    }
}
