/*
 * Dagger module binding the UserRepository interface to UserRepositoryImpl.
 */
package com.telrinex.android.bus86.feature.driver

import com.telrinex.android.bus86.feature.driver.data.UserRepositoryImpl
import com.telrinex.android.bus86.feature.driver.domain.repository.UserRepository

import dagger.Binds
import dagger.Module

@Module
abstract class UserModule {
    /**
     * No scope is set, so reuse depends on the implementation class.
     */
    @Binds
    abstract fun bindUserRepository(userRepositoryImpl: UserRepositoryImpl): UserRepository
}
