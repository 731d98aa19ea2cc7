/*
 * Dagger module that binds the auth service and repository interfaces to their driver-feature
 * implementations.
 */
package com.telrinex.android.bus86.feature.driver

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.driver.data.AuthRepositoryImpl
import com.telrinex.android.bus86.feature.driver.domain.AuthServiceProviderImpl
import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class AuthModule {

    /**
     * Scoped singleton, so one AuthServiceProviderImpl instance is shared per component.
     */
    @Binds
    @Singleton
    abstract fun bindAuthService(authServiceImpl: AuthServiceProviderImpl): AuthServiceProvider

    /**
     * Unscoped, so reuse follows AuthRepositoryImpl's own scoping.
     */
    @Binds
    abstract fun bindAuthRepository(authRepositoryImpl: AuthRepositoryImpl): AuthRepository
}
