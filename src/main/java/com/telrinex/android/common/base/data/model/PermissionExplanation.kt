/*
 * Holds a group of permission names with an optional icon and explanatory text.
 */
package com.telrinex.android.common.base.data.model

import android.graphics.drawable.Drawable

data class PermissionExplanation(
    val permissions: List<String>,
    val icon: Drawable? = null,
    val explanation: String = "",
)
