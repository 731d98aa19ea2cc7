/*
 * Holds update-check data decoded from JSON and derives the name and location of the downloaded
 * APK.
 */
package com.telrinex.android.common.base.data.model

import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.RegexUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File

/**
 * 是否有更新
 * 当前版本号
 * 文件大小
 * 更新文件地址
 * 更新信息
 */
@JsonClass(generateAdapter = true)
class AppUpdateInfo(
    val update: Boolean = false,
    val ver: String? = null,
    val size: Long = 0,
    val url: String = "",

    @Json(name = "updatelog")
    val updateLog: List<String>? = null,

    @Json(name = "force_update")
    val forceUpdate: Boolean = false,

    val important: Boolean = false,

    @Json(name = "important_change")
    val importantChange: List<String>? = null

) {

    /**
     * Joins ver, an underscore, and the digits between an underscore and .apk in url, or 0 when
     * none match. For example, ver 1.2 and url app_37.apk give 1.2_37.apk.
     */
    val apkName
        get() = "${ver}_${RegexUtils.getMatches("(?<=_)\\d+(?=\\.apk)", url).firstOrNull() ?: 0}.apk"

    /**
     * Recomputed on each access, under the app's external files path.
     */
    val apkFile: File
        get() = File(PathUtils.getExternalAppFilesPath(), apkName)

    override fun toString(): String {
        return "AppUpdateInfo(update=$update, ver=$ver, size=$size, url='$url', updateLog=$updateLog, " +
                "forceUpdate=$forceUpdate, important=$important, importantChange=$importantChange)"
    }
}
