/*
 * Supplies CreationExtras for building a view model, taking the given producer's result when a
 * producer exists.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SeatArriveEndAreaViewModelExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        // Falls back to the host activity's default extras; requireActivity throws if the fragment
        // is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

}
