/*
 * Returns the checked drawable when both types match and null otherwise, so (2, 2) gives a tick
 * and (1, 2) gives none.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.feature.bus86.common.R

internal object EndIconBlock : (Int, Int) -> Int? {

    override fun invoke(p1: Int, p2: Int): Int? {
        return if (p1 == p2) {
            R.drawable.bus86_common_ic_checked_24
        } else {
            null
        }
    }

}
