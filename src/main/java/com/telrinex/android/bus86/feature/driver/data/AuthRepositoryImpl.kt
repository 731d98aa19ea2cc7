/*
 * Keeps the driver's login info as one JSON string in the user login-info cache, under the key
 * "driver_login_info". Every read parses that string again, and the login check is built on that
 * read. Save, read and clear all use the same key, so the login check only turns true after
 * saveDriverLoginInfo has stored info with a non-empty dsid.
 */
package com.telrinex.android.bus86.feature.driver.data

import com.blankj.utilcode.util.AppUtils
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository
import com.telrinex.android.common.utils.MoshiUtils
import com.telrinex.android.common.utils.StorageUtils
import javax.inject.Inject

/**
 * 功能描述:Auth接口实现
 */
class AuthRepositoryImpl @Inject constructor() : AuthRepository {

    /**
     * Absent info, a null dsid or an empty dsid all give false.
     */
    override val isDriverLogin: Boolean get() {
        return !driverLoginInfo?.dsid.isNullOrEmpty()
    }

    override fun saveDriverLoginInfo(driverLoginInfo: DriverLoginInfo) {
        val jsonAdapter = MoshiUtils.getMoshi().adapter(DriverLoginInfo::class.java)
        val json = jsonAdapter.toJson(driverLoginInfo)
        StorageUtils.getUserLoginInfoCacheUtils().put("driver_login_info", json)
    }

    override val driverLoginInfo: DriverLoginInfo? get() {
        val json = StorageUtils.getUserLoginInfoCacheUtils().getString("driver_login_info")
        if (json.isNullOrEmpty()) {
            return null
        }
        val jsonAdapter = MoshiUtils.getMoshi().adapter(DriverLoginInfo::class.java)
        // Malformed JSON yields null instead of throwing, so a corrupt entry reads as logged out;
        // the stack trace is printed only in debug builds.
        return runCatching(block = {
            jsonAdapter.fromJson(json)
        }).onFailure {
            if (AppUtils.isAppDebug()) {
                it.printStackTrace()
            }
        }.getOrNull()
    }

    override fun cleanDriverAuthInfo() {
        // Clears the cached login info, so isDriverLogin turns false and driverLoginInfo returns
        // null.
        StorageUtils.getUserLoginInfoCacheUtils().remove("driver_login_info")
    }
}
