/*
 * Gives creation extras for a shared view model: the owner's default extras when it provides a
 * default factory, otherwise CreationExtras.Empty, so it never returns null.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentShareViewModelExtrasLambda(
    private val owner: LifecycleOwner,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
