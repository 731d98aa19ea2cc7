/*
 * An abstract fragment base that adds nothing to BaseBusFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.presentation.BaseBusFragment

abstract class TqBaseFragment : BaseBusFragment()
