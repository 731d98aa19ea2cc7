/*
 * Hands out the host activity's ViewModelStore, so ViewModels obtained through a fragment live as
 * long as the activity.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    val fragment: Fragment
): ()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
