/*
 * Tells Hilt which implementation to supply for the common service provider and for the push
 * service provider across the whole app. Each binding is scoped to SingletonComponent, so every
 * injection point and every entry point shares one instance of each interface.
 */
package com.telrinex.android.bus86.feature.common

import com.telrinex.android.bus86.feature.common.data.CommonServiceProviderImpl
import com.telrinex.android.bus86.feature.common.data.PushServiceProviderImpl
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.common.base.domain.CommonServiceProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class Bus86CommonModule {

    @Binds
    @Singleton
    abstract fun bindCommonServiceProvider(commonServiceProviderImpl: CommonServiceProviderImpl): CommonServiceProvider

    @Binds
    @Singleton
    abstract fun bindPushServiceProvider(pushServiceProviderImpl: PushServiceProviderImpl): PushServiceProvider

}
