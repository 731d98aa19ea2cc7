/*
 * Links push message type "3", the voice-playback message, to the PushMsgTTS1 model and supplies
 * its JSON adapter from the shared Moshi instance on every read of the property.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.telrinex.android.common.utils.MoshiUtils

class PushMsgTTS1Strategy : PushMessageStrategy<PushMsgTTS1>(MSG_TYPE) {

  companion object {
    /**
     * 消息类型（语音播放）
     */
    const val MSG_TYPE = "3"
  }

  override val jsonAdapter: JsonAdapter<PushMsgTTS1> get() {
    return MoshiUtils.getMoshi().adapter(PushMsgTTS1::class.java)
  }

}
