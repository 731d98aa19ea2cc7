/*
 * Forwards a boolean to the navigation view model as a Light2ProNavi intent.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class GoingToSiteLightNaviLight2ProNavi(
    private val fragment: GoingToSiteLightNaviFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.naviVM.sendActionIntent(NaviViewModel.Intent.Light2ProNavi(it))
    }
}
