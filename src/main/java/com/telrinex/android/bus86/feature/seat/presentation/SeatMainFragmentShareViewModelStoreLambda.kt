/*
 * Exposes the view model store held by a ShareViewModelStore, so view models obtained with it live
 * in that shared store rather than the fragment's own.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.ViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentShareViewModelStoreLambda(
    private val store: ShareViewModelStore,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = store.viewModelStore
}
