/*
 * Configures a location permission-explanation dialog with one entry holding the given
 * permissions, a location icon and the reason text. On the positive click it gathers the
 * permissions from every entry the dialog passes back and requests them through XXPermissions. A
 * denial shows a toast. When the user chose not to be asked again, it also opens the app's
 * permission settings page, started from the activity rather than the dialog.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrinex.android.common.base.data.model.PermissionExplanation
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog

internal class SeatLocationPermissionDialogSetup(
    private val locationPermissions: List<String>,
    private val granted: () -> Unit,
    private val activity: SeatDetailActivity
): (PermissionExplanationDialog) -> Unit {
    override fun invoke(d: PermissionExplanationDialog) {
        d.permissionExplanationList = (listOf(
            PermissionExplanation(
                locationPermissions,
                ResourceUtils.getDrawable(com.telrinex.android.feature.bus86.common.R.drawable.bus86_common_ic_location_24),
                "需要访问您的位置，基于GPS、基站、Wi-Fi等网络源获取位置信息，将用于精确的定位导航类服务。"
            )
        ))
        // A null list gives an empty permission list, which is still passed to the request.
        d.positiveClick { list ->
            val permissions = list?. flatMap { it.permissions }. orEmpty()
            // The request is bound to the dialog, so its callbacks follow that dialog's lifecycle
            // in XXPermissions.
            XXPermissions.with(d)
                .permission(permissions).request(object :OnPermissionCallback {
                    // granted() runs only when allGranted is true.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // 已经同意权限
                        if (allGranted) granted()
                    }
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请手动打开位置信息权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activity, permissions)
                        } else ToastUtils.showShort("请求获取位置信息权限失败")
                    }
                })
        }
    }
}
