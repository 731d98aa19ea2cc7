/*
 * Sets up Bugly crash reporting and TalkingData analytics from an app Context. initBugly fills a
 * crash-report strategy with the device model, the channel meta-data, the version and the package,
 * then initializes reporting. TalkingData setup is split into two calls. preInitTalkingData sets
 * the collection switches and initializes the SDK, and initTalkingData starts it afterward.
 */
package com.telrinex.sdk.statistic

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tendcloud.tenddata.TalkingDataSDK
import com.tendcloud.tenddata.TalkingDataSDKConfig

object StatisticInitializer {

    fun initBugly(context: Context, debug: Boolean) {
        // The debug flag marks this device as a development device and is also passed to
        // initCrashReport.
        CrashReport.setIsDevelopmentDevice(context, debug)
        val userStrategy = CrashReport.UserStrategy(context)
        userStrategy.deviceModel = DeviceUtils.getModel()
        userStrategy.appChannel = MetaDataUtils.getMetaDataInApp("channel")
        // Name and code are joined by an underscore, so name 2.1.0 with code 210 gives 2.1.0_210.
        userStrategy.appVersion = AppUtils.getAppVersionName() + "_" + AppUtils.getAppVersionCode()
        userStrategy.appPackageName = AppUtils.getAppPackageName()
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", debug, userStrategy)
    }

    fun preInitTalkingData(context: Context) {
        val dataSDKConfig = TalkingDataSDKConfig()
        dataSDKConfig.setIMEIAndMEIDEnabled(true)
        dataSDKConfig.setMACEnabled(true)
        dataSDKConfig.setAppListEnabled(false)
        dataSDKConfig.setLocationEnabled(true)
        TalkingDataSDK.setConfig(dataSDKConfig)
        TalkingDataSDK.initSDK(
            context,
            "YOUR_TALKINGDATA_APP_ID",
            MetaDataUtils.getMetaDataInApp("channel"), ""
        )
        //统计上报未捕获的异常
        TalkingDataSDK.setReportUncaughtExceptions(true)
    }

    fun initTalkingData(context: Context) {
        TalkingDataSDK.startA(context)
    }
}
