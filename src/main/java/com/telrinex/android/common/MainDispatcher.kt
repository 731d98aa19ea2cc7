package com.telrinex.android.common

import javax.inject.Qualifier

/**
 * android Main dispatcher
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainDispatcher
