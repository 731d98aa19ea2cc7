/*
 * Provides one app-wide coroutine scope per Singleton component, running on the default
 * dispatcher.
 */
package com.telrinex.android.common

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * 协程全局scope
 */
@Module
object CoroutinesScopesModule {

    @ApplicationScope
    @Provides
    @Singleton
    fun providesCoroutinesScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ) = CoroutineScope(SupervisorJob() + defaultDispatcher)

}
