/*
 * Dagger module that supplies CommonRepositoryImpl wherever a CommonRepository is injected.
 */
package com.telrinex.android.common.base.data

import com.telrinex.android.common.base.domain.repository.CommonRepository
import dagger.Binds
import dagger.Module

@Module
abstract class CommonDataModule {

    @Binds
    abstract fun bindCommonRepository(commonResponseImpl: CommonRepositoryImpl): CommonRepository
}
