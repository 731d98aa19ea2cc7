/*
 * Hilt bindings for the seat feature. The seat service and repository interfaces map to their
 * implementations. DriverServiceProvider is declared optional, so the graph still builds when no
 * module binds it.
 */
package com.telrinex.android.bus86.feature.seat

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.seat.data.SeatRepositoryImpl
import com.telrinex.android.bus86.feature.seat.domain.SeatServiceProviderImpl
import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import javax.inject.Singleton

@Module
abstract class SeatModule {

    /**
     * Singleton scope makes every injection of SeatServiceProvider share one
     * SeatServiceProviderImpl.
     */
    @Binds
    @Singleton
    abstract fun bindSeatServiceProvider(
        seatServiceProviderImpl: SeatServiceProviderImpl,
    ): SeatServiceProvider

    /**
     * Unscoped, so each injection site gets its own SeatRepositoryImpl.
     */
    @Binds
    abstract fun bindSeatRepository(
        seatRepositoryImpl: SeatRepositoryImpl,
    ): SeatRepository

    /**
     * Consumers inject Optional<DriverServiceProvider>, which is empty when no binding exists.
     */
    @BindsOptionalOf
    abstract fun optionalDriverServiceProvider(): DriverServiceProvider
}
