/*
 * Supplies the seat API client to Dagger, built from whichever Retrofit instance the graph
 * provides.
 */
package com.telrinex.android.bus86.feature.seat.data.network

import com.telrinex.android.bus86.feature.seat.data.network.service.SeatRetrofitService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
object RetrofitServiceModule {

    @Provides
    @Singleton
    fun provideSeatRetrofitService(retrofit: Retrofit): SeatRetrofitService =
            retrofit.create(SeatRetrofitService::class.java)
}
