/*
 * Lays out the scrolling view under an AppBarLayout as the standard behavior does, and also sets
 * the view's bottom padding to the app bar's remaining scroll range. This keeps content at the
 * bottom of the view reachable while the bar is only partly collapsed. The first dependency passed
 * in is cached as the app bar, and later calls reuse it.
 */
package com.telrinex.android.common.base.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (appBarLayout == null) {
            // Only the first dependency is stored, and later calls keep using it even if a
            // different view arrives.
            appBarLayout = dependency as AppBarLayout
        }
        appBarLayout?.let { appBar ->
            val superOnDependentViewChanged =
                super.onDependentViewChanged(parent, child, dependency)
            // keep the child's bottom padding equal to the app bar's remaining scroll range
            val newPaddingBottom = calculateBottomPadding(appBar)
            val onAppearedInDeadScrollRange = newPaddingBottom != child.paddingBottom
            if (onAppearedInDeadScrollRange) {
                // update child bottom padding
                child.updatePadding(bottom = newPaddingBottom)
                child.requestLayout()
            }
            // Returning true tells CoordinatorLayout the child changed, whether through the
            // padding set here or through the superclass offset.
            return onAppearedInDeadScrollRange || superOnDependentViewChanged
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }

    private var appBarLayout: AppBarLayout? = null

    private fun calculateBottomPadding(appBar: AppBarLayout): Int {
        return appBar.let {
            // top runs from 0 when expanded to -totalScrollRange when collapsed, so with a range
            // of 300 the padding goes from 300 down to 0.
            it.totalScrollRange + it.top
        }
    }
}
