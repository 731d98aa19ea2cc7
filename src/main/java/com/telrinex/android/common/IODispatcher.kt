package com.telrinex.android.common

import javax.inject.Qualifier

/**
 * android IO阻塞类型dispatcher
 *
 * eg: 涉及到文件或其它io操作的
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IODispatcher
