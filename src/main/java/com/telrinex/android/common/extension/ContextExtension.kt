package com.telrinex.android.common.extension

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The value (e.g. a colour) that the context's theme gives [attr]. */
fun Context.resolveAttribute(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

@JvmName("resolveThemeAttribute")
fun resolveAttribute(context: Context, @AttrRes attr: Int): Int = context.resolveAttribute(attr)
