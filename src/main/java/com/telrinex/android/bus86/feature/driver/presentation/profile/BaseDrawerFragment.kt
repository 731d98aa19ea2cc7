package com.telrinex.android.bus86.feature.driver.presentation.profile

import com.telrinex.android.bus86.feature.common.presentation.AuthFragment

/**
 * 主页抽屉内容页的基类。
 */
abstract class BaseDrawerFragment : AuthFragment()
