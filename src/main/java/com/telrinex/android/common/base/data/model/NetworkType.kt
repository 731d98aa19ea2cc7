/*
 * Connection kinds modelled as singleton subtypes: cellular, Wi-Fi, other.
 */
package com.telrinex.android.common.base.data.model

sealed class NetworkType {

    object Cellular : NetworkType()

    object WiFi : NetworkType()

    object Other : NetworkType()
}
