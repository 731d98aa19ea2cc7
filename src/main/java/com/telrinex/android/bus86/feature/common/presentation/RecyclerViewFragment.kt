/*
 * Abstract fragment base that exposes its RecyclerView and reports whether it sits scrolled to the
 * very top.
 */
package com.telrinex.android.bus86.feature.common.presentation

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewFragment() : AuthFragment() {

    abstract val recyclerView: RecyclerView

    fun isScrollTop() = recyclerView.computeVerticalScrollOffset() == 0

}
