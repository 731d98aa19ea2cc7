/*
 * Hands out CacheDiskUtils instances rooted at subfolders of the app's internal files, internal
 * cache or external files directory, plus shortcuts for the user login cache and the APK location.
 */
package com.telrinex.android.common.utils

import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.PathUtils
import java.io.File

/**
 * 本地存储相关工具类
 */
object StorageUtils {

    /**
     * An empty folderName roots the cache at the base directory itself.
     */
    fun getInternalFileDiskUtils(folderName: String = ""): CacheDiskUtils {
        return CacheDiskUtils.getInstance(File(PathUtils.getInternalAppFilesPath(), folderName))
    }

    fun getInternalCacheDiskUtils(folderName: String = ""): CacheDiskUtils {
        return CacheDiskUtils.getInstance(File(PathUtils.getInternalAppCachePath(), folderName))
    }

    fun getExternalFileDiskUtils(folderName: String = ""): CacheDiskUtils {
        return CacheDiskUtils.getInstance(File(PathUtils.getExternalAppFilesPath(), folderName))
    }

    //******************************业务**********************************

    /**
     * 用户登录信息
     */
    fun getUserLoginInfoCacheUtils() = getInternalFileDiskUtils("user")

    /**
     * 安装包存放路径
     */
    fun getApkPath(): String = PathUtils.getExternalAppFilesPath()
}
