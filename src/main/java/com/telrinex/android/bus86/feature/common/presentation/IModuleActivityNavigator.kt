package com.telrinex.android.bus86.feature.common.presentation

/**
 * module下activity的路由约定
 *
 *  */
interface IModuleActivityNavigator
