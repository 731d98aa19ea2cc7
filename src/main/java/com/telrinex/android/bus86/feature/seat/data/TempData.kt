/*
 * A single app-wide holder, shared through Singleton scope, for a mutable map from string keys to
 * seat source ids. The map is created on first read.
 */
package com.telrinex.android.bus86.feature.seat.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TempData @Inject constructor() {

    /**
     * Stays null until locationSourceMap is first read; afterwards every read returns the same
     * map.
     */
    private var _locationSourceMap: HashMap<String, Int>? = null

    // 座位source
    val locationSourceMap: HashMap<String, Int>
        get() {
            if (_locationSourceMap == null) _locationSourceMap = HashMap()
            return _locationSourceMap!!
        }
}
