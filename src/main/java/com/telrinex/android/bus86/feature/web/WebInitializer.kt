/*
 * Starts the X5 web engine: the TBS settings map is applied first, then environment setup begins,
 * and both completion callbacks only log.
 */
package com.telrinex.android.bus86.feature.web

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.tencent.smtt.sdk.QbSdk

object WebInitializer {
    fun init(context: Context) {
        val map = hashMapOf<String, Any>(
            "use_speedy_classloader" to true,
            "use_dexloader_service" to true
        )
        QbSdk.initTbsSettings(map.toMap())
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            // isX5 tells whether the X5 core, rather than the system WebView, will back web views.
            override fun onViewInitFinished(isX5: Boolean) {
                LogUtils.d("onViewInitFinished:${isX5}")
            }

            override fun onCoreInitFinished() {
                LogUtils.d("onCoreInitFinished")
            }
        })
    }
}
