/*
 * Creates both Retrofit service interfaces as Dagger singletons. The common service is built from
 * the unqualified Retrofit binding, and the download/upload service is built from the binding
 * qualified with @DownloadUploadRetrofit.
 */
package com.telrinex.android.common.base.data.network

import com.telrinex.android.common.base.data.network.service.CommonRetrofitService
import com.telrinex.android.common.base.data.DownloadUploadRetrofit
import com.telrinex.android.common.base.data.network.service.DownloadUploadRetrofitService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object RetrofitServiceModule {

    @Singleton
    @Provides
    fun provideCommonRetrofitService(retrofit: Retrofit): CommonRetrofitService =
        retrofit.create(CommonRetrofitService::class.java)

    /**
     * The qualifier selects a separate Retrofit binding; without it Dagger would inject the same
     * unqualified instance used above.
     */
    @Singleton
    @Provides
    fun provideDownloadUploadRetrofitService(@DownloadUploadRetrofit retrofit: Retrofit): DownloadUploadRetrofitService =
        retrofit.create(DownloadUploadRetrofitService::class.java)
}
