/*
 * Data-binding adapter that lets layout XML set any of the four margins on a view, changing only
 * the sides that were bound.
 */
@file:JvmName("DataBindingAdapterKt")

package com.telrinex.android.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter

/**
 * With requireAll false, unbound attributes arrive as null and keep the view's current margin.
 */
@BindingAdapter("setMarginStart", "setMarginTop", "setMarginEnd", "setMarginBottom", requireAll = false)
fun setMargin(
    view: View,
    marginStart: Int? = null,
    marginTop: Int? = null,
    marginEnd: Int? = null,
    marginBottom: Int? = null
) {
    // Throws ClassCastException if the parent gives the view layout params without margins.
    val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    marginStart?.also { marginLayoutParams.marginStart = it }
    marginTop?.also { marginLayoutParams.topMargin = it }
    marginEnd?.also { marginLayoutParams.marginEnd = it }
    marginBottom?.also { marginLayoutParams.bottomMargin = it }

    // Setting the params back asks the view to lay itself out again.
    view.layoutParams = marginLayoutParams

}
