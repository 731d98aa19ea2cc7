/*
 * Network connectivity modelled as singleton states, available or lost.
 */
package com.telrinex.android.common.base.data.model

sealed class NetworkState {

    object Available : NetworkState()

    object Lost : NetworkState()
}
