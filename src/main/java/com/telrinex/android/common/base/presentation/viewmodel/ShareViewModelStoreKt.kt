/*
 * Finds or creates the ShareViewModelStore for a scope name and registers the calling owner with
 * it right away, not when the lazy is first read. It then returns a lazy view model backed by that
 * store, so owners asking with the same name get the same instance.
 */
@file:JvmName("ShareViewModelStoreKt")

package com.telrinex.android.common.base.presentation.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Keyed by scope name, with entries removed by ShareViewModelStore once its last host is
 * destroyed.
 */
val shareViewModelStores = HashMap<String, ShareViewModelStore>()

/**
 * 获取在同名作用域内共享的ViewModel
 */
inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(
        scopeName: String,
        factory: ViewModelProvider.Factory? = null,
): Lazy<VM> {
    val shareViewModelStore: ShareViewModelStore
    if (shareViewModelStores.keys.contains(scopeName)) {
        shareViewModelStore = shareViewModelStores[scopeName]!!
    } else {
        shareViewModelStore = ShareViewModelStore()
        shareViewModelStores[scopeName] = shareViewModelStore
    }
    shareViewModelStore.let {
        it.register(this)
    }
    return ViewModelLazy(
            VM::class,
            { shareViewModelStore.viewModelStore },
            {
                // Falls back from the given factory to the owner's default factory, then to
                // NewInstanceFactory, which requires a no-argument constructor.
                factory ?: (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
            },
    )
}
