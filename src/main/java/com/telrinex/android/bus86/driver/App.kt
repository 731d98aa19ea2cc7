/*
 * Sets up app-wide state once at process start. It forces the light theme, ties log output to
 * debugable(), and installs a shared Moshi instance built from the tolerant adapters, which read
 * error codes from "error_code" or "err_code", messages from "error_message" or "err_message", and
 * payloads from "data". It then sets the BRV model id and pre-initialises statistics. It also
 * gives WorkManager the Hilt worker factory injected into this class, so workers receive their
 * dependencies through Hilt.
 */
package com.telrinex.android.bus86.driver

import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.BRV
import com.squareup.moshi.Moshi
import com.telrinex.android.common.base.data.moshi.safe.SafeCollectionJsonAdapter
import com.telrinex.android.common.base.data.moshi.safe.SafeKotlinJsonAdapterFactory
import com.telrinex.android.common.base.data.moshi.safe.SafeStandardJsonAdapters
import com.telrinex.android.common.utils.MoshiUtils
import com.telrinex.sdk.statistic.StatisticInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    @Inject lateinit var workerFactory: HiltWorkerFactory

    override fun debugable() = false

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // debugable() returns false here, so LogUtils output is switched off.
        LogUtils.getConfig().isLogSwitch = debugable()

        // 配置Moshi
        MoshiUtils.setDelegateMoshi(
            Moshi.Builder()
                .add(SafeStandardJsonAdapters.FACTORY)
                .add(
                    SafeKotlinJsonAdapterFactory(
                        errCodeFields = arrayOf("error_code", "err_code"),
                        errMsgFields = arrayOf("error_message", "err_message"),
                        dataFields = arrayOf("data")
                    )
                )
                .add(SafeCollectionJsonAdapter.FACTORY)
                .build()
        )

        BRV.modelId = 1
        StatisticInitializer.preInitTalkingData(applicationContext)
    }

    /**
     * onCreate does not call this, so Utils.init runs only when something else invokes it.
     */
    fun initUtilCode() {
        Utils.init(this)
    }

    /**
     * workerFactory is lateinit, so WorkManager must not request this configuration before Hilt
     * has injected the field.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()
}
