/*
 * Writes the page type into a list page's argument bundle under SeatListFragment.ARGS_NAME_PAGE,
 * so each page carries its own type.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.os.Bundle
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentSetUpPagesLambda(private val pageType: Int) :
    Lambda<Unit>(1), (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putInt(SeatListFragment.ARGS_NAME_PAGE, pageType)
    }
}
