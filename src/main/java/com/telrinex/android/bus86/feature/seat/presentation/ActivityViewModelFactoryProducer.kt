/*
 * Returns the host activity's default ViewModel factory so a fragment can create ViewModels shared
 * with its activity.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
