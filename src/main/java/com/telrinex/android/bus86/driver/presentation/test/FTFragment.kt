package com.telrinex.android.bus86.driver.presentation.test

import com.telrinex.android.common.base.presentation.fragment.BaseFragment

/** Base of the developer's test pages. */
abstract class FTFragment : BaseFragment()
