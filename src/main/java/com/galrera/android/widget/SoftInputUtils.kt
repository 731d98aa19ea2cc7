/*
 * Shows or hides the soft keyboard through the system InputMethodManager; each call quietly does
 * nothing if that service can't be obtained.
 */
package com.galrera.android.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘的显示与隐藏
 */
object SoftInputUtils {

    /**
     * 为获得焦点的view弹出软键盘
     */
    fun showSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 收起页面上的软键盘；页面没有获得焦点的view时用窗口的decorView
     */
    fun hideSoftInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        // Hiding is keyed by window token, so any view of the window serves; flags 0 set no
        // condition.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
