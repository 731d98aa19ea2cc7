package com.telrinex.android.common.base.data

import javax.inject.Qualifier

/**
 * 用于下载和上传的OkHttpClient 和Retrofit
 */

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DownloadUploadOkHttpClient //用于下载和上传的OkHttpClient
