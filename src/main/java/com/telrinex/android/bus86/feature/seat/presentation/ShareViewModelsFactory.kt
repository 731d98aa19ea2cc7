/*
 * Picks a ViewModelProvider.Factory on each call in a fixed order: the factory passed in, then the
 * owner's default factory, then a NewInstanceFactory.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ShareViewModelsFactory(
    private val factory: ViewModelProvider.Factory?,
    private val owner: LifecycleOwner,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // NewInstanceFactory builds only ViewModels with a no-argument constructor, so it comes
        // last.
        return factory
            ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()
    }
}
