/*
 * Sets up a permission explanation dialog for the notification permissions the activity passes in,
 * then requests them after the user presses the positive button. The permissions requested come
 * from the explanation entries the dialog hands back, not directly from the constructor list. The
 * granted callback runs only from the library's grant callback.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telrinex.android.common.base.data.model.PermissionExplanation
import com.telrinex.android.common.base.presentation.dialogs.PermissionExplanationDialog
import com.telrinex.android.feature.bus86.common.R

internal class NotificationPermissionExplanationSetup(
    private val permissions: List<String>,
    private val granted: () -> Unit,
    private val activity: SeatDetailActivity
) : (PermissionExplanationDialog) -> Unit {
    override fun invoke(dialog: PermissionExplanationDialog) {
        dialog.permissionExplanationList = (
            listOf(
                PermissionExplanation(
                    permissions = permissions,
                    icon = ResourceUtils.getDrawable(R.drawable.bus86_common_ic_notification_24),
                    explanation = "班次服务期间，应用后台会运行一个服务来保持班次最新状态并发出通知提醒。"
                ),
            )
        )

        dialog.positiveClick { permissionExplanations ->
            val finalPermissions = mutableListOf<String>()

            // A null explanation list leaves the request list empty.
            permissionExplanations?.forEach {
                finalPermissions.addAll(it.permissions)
            }

            XXPermissions.with(dialog)
                .permission(finalPermissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        granted()
                    }

                    // Here permissions is the callback's list of denied permissions, shadowing the
                    // constructor field of the same name.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // With doNotAskAgain set, the system prompt will not appear again, so the
                        // user is sent to the app's permission settings for the denied
                        // permissions; otherwise only a failure toast is shown.
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请手动允许通知")
                            XXPermissions.startPermissionActivity(activity, permissions)
                        } else {
                            ToastUtils.showShort("请求获取通知权限失败")
                        }
                    }
                })
        }
    }
}
