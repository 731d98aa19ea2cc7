/*
 * Holds an id and a name, both defaulting to empty strings.
 */
package com.telrinex.android.bus86.feature.common.data.model

/**
 * 司机所属的运营方
 */
class YYInfo(
    val id: String = "",
    val name: String = "",
) {
    override fun toString(): String {
        return "YYInfo(id='$id', name='$name')"
    }
}
