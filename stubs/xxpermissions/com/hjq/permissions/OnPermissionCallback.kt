// Stand-in for XXPermissions (com.hjq.permissions), a library no package registry here serves; only the members the app calls.
package com.hjq.permissions

interface OnPermissionCallback {
    /** [permissions] = the granted ones; [allGranted] = every requested one is granted. */
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** [permissions] = the denied ones; [doNotAskAgain] = only the settings page can grant one of them now. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}
