/*
 * A Dagger module that turns the shared Retrofit instance into the two service interfaces. Because
 * the methods are singletons, each service proxy is created once per component and uses that
 * instance's base URL and converters.
 */
package com.telrinex.android.bus86.feature.driver.data.network

import com.telrinex.android.bus86.feature.driver.data.network.service.DriverRetrofitService
import com.telrinex.android.bus86.feature.driver.data.network.service.UserRetrofitService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object RetrofitServiceModule {

    @Provides
    @Singleton
    fun provideDriverRetrofitService(retrofit: Retrofit): DriverRetrofitService {
        return retrofit.create(DriverRetrofitService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserRetrofitService(retrofit: Retrofit): UserRetrofitService {
        return retrofit.create(UserRetrofitService::class.java)
    }
}
