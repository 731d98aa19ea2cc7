/*
 * Picks the factory for a shared view model in order: the explicit factory, then the owner's
 * default factory if it has one, then a NewInstanceFactory.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentShareViewModelFactoryLambda(
    private val factory: ViewModelProvider.Factory?,
    private val owner: LifecycleOwner,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * NewInstanceFactory builds through a no-argument constructor, so the last fallback suits only
     * view models that have one.
     */
    override fun invoke(): ViewModelProvider.Factory = factory ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
}
