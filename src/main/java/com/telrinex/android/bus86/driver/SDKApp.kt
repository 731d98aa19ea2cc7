package com.telrinex.android.bus86.driver

import com.telrinex.android.common.base.BaseApp
import com.velmelia.bootstrap.bridge.IBootstrap
import com.velmelia.bootstrap.model.BootStrapAppModel
import com.velmelia.bootstrap.utils.AssetsUtils
import org.json.JSONArray

/**
 * The application base that starts the SDK layer: utilities first, then each module's bootstrap listed in
 * the asset [BOOTSTRAP_ASSET], in priority order.
 */
abstract class SDKApp : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        (this as? App)?.initUtilCode()
        val list = JSONArray(AssetsUtils.readAssets2String(BOOTSTRAP_ASSET, this) ?: "[]")
        (0 until list.length())
            .map { i -> list.getJSONObject(i).let { o -> BootStrapAppModel.transform(o.keys().asSequence().associateWith(o::getString)) } }
            .sortedBy { it.priority }
            .forEach { model ->
                model.bootStrapProxy = Class.forName(model.className).getDeclaredConstructor().newInstance() as IBootstrap
                model.bootStrapProxy.onCreate(this)
            }
    }

    companion object {
        const val BOOTSTRAP_ASSET = "bootstrap_apps.json"
    }
}
