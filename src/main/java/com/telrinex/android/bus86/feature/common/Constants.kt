/*
 * Holds shared constants for auth failures, the privacy policy version and the minimum broadcast
 * volume.
 */
package com.telrinex.android.bus86.feature.common

object Constants {

    const val API_CODE_AUTH_FAILED = "8684"

    /**
     * 隐私政策版本号
     */
    const val DRIVER_POLICY_VER = "1.1"

    /**
     * 最小播报音量，这个值是最大音量的0.4
     */
    const val MIN_BROADCAST_VOLUME = 0.4f
}
