package com.telrinex.android.common.base.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

/**
 * The client and Retrofit for downloads and uploads: the app's client without its call timeout, since an
 * APK or a photo may take long; every URL of these calls is absolute.
 */
@Module
@InstallIn(SingletonComponent::class)
object DownloadUploadRetrofitModule {

    @Singleton
    @Provides
    @DownloadUploadOkHttpClient
    fun provideDownloadUploadOkHttpClient(client: OkHttpClient): OkHttpClient =
        client.newBuilder().readTimeout(0, TimeUnit.SECONDS).callTimeout(0, TimeUnit.SECONDS).build()

    @Singleton
    @Provides
    @DownloadUploadRetrofit
    fun provideDownloadUploadRetrofit(retrofit: Retrofit, @DownloadUploadOkHttpClient client: OkHttpClient): Retrofit =
        retrofit.newBuilder().client(client).build()
}
