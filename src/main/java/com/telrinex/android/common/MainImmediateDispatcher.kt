package com.telrinex.android.common

import javax.inject.Qualifier

/**
 * android MainImmediate dispatcher
 * 没有走正常调度直接主线程执行协程任务
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher
