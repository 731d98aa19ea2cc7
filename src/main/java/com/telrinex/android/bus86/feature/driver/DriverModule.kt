/*
 * Dagger module that binds the driver service and repository interfaces to their implementations.
 * It also declares the seat service as optional.
 */
package com.telrinex.android.bus86.feature.driver

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.driver.data.DriverRepositoryImpl
import com.telrinex.android.bus86.feature.driver.domain.DriverServiceProviderImpl
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository

import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module

import javax.inject.Singleton

@Module
abstract class DriverModule {

    /**
     * Singleton-scoped, so all injections share one DriverServiceProviderImpl.
     */
    @Binds
    @Singleton
    abstract fun bindDriverServiceProvider(userServiceProviderImpl: DriverServiceProviderImpl): DriverServiceProvider

    @Binds
    abstract fun bindDriverRepository(driverRepositoryImpl: DriverRepositoryImpl): DriverRepository

    /**
     * Lets consumers inject Optional of SeatServiceProvider. It is present only if another module
     * in the graph binds it, and empty otherwise.
     */
    @BindsOptionalOf
    abstract fun optionalSeatServiceProvider(): SeatServiceProvider
}
