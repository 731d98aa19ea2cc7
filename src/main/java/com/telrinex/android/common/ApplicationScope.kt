package com.telrinex.android.common

import javax.inject.Qualifier

/**
 * android 标示[kotlinx.coroutines.CoroutineScope]实例qualifier
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
