// Stand-in for XXPermissions (com.hjq.permissions), a library no package registry here serves; only the members the app calls.
package com.hjq.permissions

object Permission {
    const val CAMERA = "android.permission.CAMERA"
}
