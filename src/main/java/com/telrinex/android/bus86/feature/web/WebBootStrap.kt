/*
 * Registers the web feature with the bootstrap framework as WebFeature; on create it does nothing
 * unless the application is a BaseApp, and then only logs.
 */
package com.telrinex.android.bus86.feature.web

import android.app.Application
import com.velmelia.bootstrap.annotation.BootStrapApp
import com.velmelia.bootstrap.bridge.BootStrapProxy
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.common.base.BaseApp

@BootStrapApp(
    name = "WebFeature"
)
class WebBootStrap: BootStrapProxy() {
    override fun onCreate(application: Application) {
        if(application !is BaseApp) return
        LogUtils.d("WebBootStrap")
    }
}
