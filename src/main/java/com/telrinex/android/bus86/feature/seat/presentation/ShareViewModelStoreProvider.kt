/*
 * Supplier that returns the viewModelStore held by the given ShareViewModelStore each time it is
 * invoked.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.ViewModelStore

import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore

internal class ShareViewModelStoreProvider(private val store: ShareViewModelStore): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = store.viewModelStore
}
