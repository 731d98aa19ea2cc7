package com.telrinex.android.common

import javax.inject.Qualifier

/**
 * android 全局协程默认dispatcher
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
