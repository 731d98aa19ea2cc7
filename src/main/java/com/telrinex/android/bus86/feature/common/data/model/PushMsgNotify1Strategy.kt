/*
 * Links push message type "1" to the PushMsgNotify1 model and supplies its JSON adapter, fetched
 * from the shared Moshi instance each time the property is read.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.telrinex.android.bus86.feature.common.domain.push.PushMessageStrategy
import com.telrinex.android.common.utils.MoshiUtils

class PushMsgNotify1Strategy : PushMessageStrategy<PushMsgNotify1>(MSG_TYPE) {

  companion object {
    /**
     * 消息类型
     */
    const val MSG_TYPE = "1"
  }

  override val jsonAdapter: JsonAdapter<PushMsgNotify1> get() {
    return MoshiUtils.getMoshi().adapter(PushMsgNotify1::class.java)
  }

}
