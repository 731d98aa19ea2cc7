/*
 * Carries the text of a voice-playback push message, defaulting to an empty string.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonClass

/**
 * 语音播放
 */
@JsonClass(generateAdapter = true)
class PushMsgTTS1(
  val tts: String = ""
) {
  override fun toString(): String {
    return "PushMsgTTS1(tts='$tts')"
  }
}
