// Stand-in for TalkingData (com.tendcloud.tenddata), an SDK no package registry here serves; only the members the app calls.
package com.tendcloud.tenddata

/** Collection switches; kept so a run or test can read what the app chose. */
class TalkingDataSDKConfig {
    var imeiAndMeidEnabled = false; private set
    var macEnabled = false; private set
    var appListEnabled = false; private set
    var locationEnabled = false; private set

    fun setIMEIAndMEIDEnabled(enabled: Boolean): TalkingDataSDKConfig = apply { imeiAndMeidEnabled = enabled }
    fun setMACEnabled(enabled: Boolean): TalkingDataSDKConfig = apply { macEnabled = enabled }
    fun setAppListEnabled(enabled: Boolean): TalkingDataSDKConfig = apply { appListEnabled = enabled }
    fun setLocationEnabled(enabled: Boolean): TalkingDataSDKConfig = apply { locationEnabled = enabled }
}
