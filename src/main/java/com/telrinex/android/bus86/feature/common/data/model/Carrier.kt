/*
 * Holds a carrier's id and name, both empty strings when not given.
 */
package com.telrinex.android.bus86.feature.common.data.model

/**
 * 司机所属的承运方
 */
class Carrier(
    val id: String = "",
    val name: String = "",
) {
    override fun toString(): String {
        return "Carrier(id='$id', name='$name')"
    }
}
