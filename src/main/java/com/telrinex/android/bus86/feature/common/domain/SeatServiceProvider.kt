/*
 * Declares the seat feature's entry points: building the intent for a seat detail screen by tid,
 * and requesting a seat start list, optionally in a given scope and silently.
 */
package com.telrinex.android.bus86.feature.common.domain

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

abstract class SeatServiceProvider {
    abstract fun provideSeatDetailActivityIntent(context: Context, tid: String): Intent
    abstract fun requestSeatStartList(
        coroutineScope: CoroutineScope? = null,
        tid: String,
        silence: Boolean = false
    )
}
