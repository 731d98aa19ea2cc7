/*
 * Tells Hilt to supply one shared DriverMainNavigatorImpl, built through its @Inject constructor,
 * wherever a DriverMainNavigator is requested in the singleton component.
 */
package com.telrinex.android.bus86.driver

import com.telrinex.android.bus86.driver.presentation.DriverMainNavigatorImpl
import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    @Singleton
    @Binds
    abstract fun bindDriverMainNavigator(driverMainNavigatorImpl: DriverMainNavigatorImpl): DriverMainNavigator
}
