/*
 * Dagger qualifier that marks the Retrofit instance used for downloads and uploads.
 */
package com.telrinex.android.common.base.data

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DownloadUploadRetrofit // 用于下载和上传Retrofit
