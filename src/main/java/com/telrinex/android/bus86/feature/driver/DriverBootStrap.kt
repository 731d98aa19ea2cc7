/*
 * Startup hook registered through `@BootStrapApp` under the name "UserFeature". Its onCreate only
 * writes a debug log.
 */
package com.telrinex.android.bus86.feature.driver

import android.app.Application

import com.velmelia.bootstrap.annotation.BootStrapApp
import com.velmelia.bootstrap.bridge.BootStrapProxy
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.common.base.BaseApp

@BootStrapApp(name = "UserFeature")
class DriverBootStrap : BootStrapProxy() {

    override fun onCreate(application: Application) {
        // Applications not extending BaseApp are ignored; nothing else runs for any application.
        if (application is BaseApp) {
            LogUtils.d("UserBootStrap")
        }
    }
}
