/*
 * Dagger module that binds LocationRepositoryImpl as the singleton LocationRepository.
 */
package com.telrinex.sdk.lbs.data.model

import com.telrinex.sdk.lbs.domain.repository.LocationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class LbsDataModel {
    @Binds
    @Singleton
    abstract fun bindLocationRepository(locationRepositoryImpl: LocationRepositoryImpl): LocationRepository
}
