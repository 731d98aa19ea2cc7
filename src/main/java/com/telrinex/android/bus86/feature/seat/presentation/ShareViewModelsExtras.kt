/*
 * Produces CreationExtras fresh on each call, reading them from the given lifecycle owner when it
 * provides defaults.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ShareViewModelsExtras(
    private val owner: LifecycleOwner,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // An owner that does not provide defaults yields CreationExtras.Empty rather than a failed
        // cast.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
