package com.telrinex.android.common.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils

/**
 * 应用市场打开应用
 */
object AppMarketUtils {
    const val MARKET_HUAWEI = "com.huawei.appmarket"
    const val MARKET_HONOR = "com.hihonor.appmarket"
    const val MARKET_XIAOMI = "com.xiaomi.market"
    const val MARKET_OPPO = "com.heytap.market"
    const val MARKET_VIVO = "com.bbk.appstore"
    const val MARKET_TENCENT = "com.tencent.android.qqdownloader"
    const val MARKET_BAIDU = "com.baidu.appsearch"
    const val MARKET_360 = "com.qihoo.appstore"
    const val MARKET_GOOGLE = "com.android.vending"

    fun openMarket(appPkg: String, marketPkg: String): OpenMarketResult {
        if (appPkg.isBlank()) {
            return OpenMarketResult.APP_PKG_NULL
        }
        val uri = Uri.parse("market://details?id=${appPkg}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Only marketPkg may handle the intent, so a false result from
        // ActivityUtils.startActivity, such as when that store is absent, becomes
        // MARKET_NOT_FOUND.
        intent.setPackage(marketPkg)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return if (ActivityUtils.startActivity(intent)) OpenMarketResult.SUCCESS else OpenMarketResult.MARKET_NOT_FOUND
    }

    enum class OpenMarketResult(val msg: String = "") {
        SUCCESS, APP_PKG_NULL("应用包名为空"), MARKET_NOT_FOUND("没有安装应用市场")
    }
}
