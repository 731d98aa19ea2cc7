/*
 * Supplies creation extras for an activity-scoped view model: a caller-supplied producer wins, and
 * the host activity's default extras are used when it is absent or returns null.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentActivityViewModelExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * requireActivity throws when the fragment is not attached, so this must run while it is.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
