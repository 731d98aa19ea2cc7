/*
 * Owns a ViewModelStore that several lifecycle owners share, and tracks which of them are alive.
 * register adds each host once and observes it. When the last registered host is destroyed, the
 * store clears its view models and removes its entry from the global shareViewModelStores map, so
 * a later lookup under the same scope name builds a fresh store.
 */
package com.telrinex.android.common.base.presentation.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 按作用域共享的ViewModelStore，所有宿主销毁后清空并移除
 *
 */
class ShareViewModelStore : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()

    internal val lifecycleOwners = mutableListOf<LifecycleOwner>()

    fun register(host: LifecycleOwner) {
        if (!lifecycleOwners.contains(host)) {
            lifecycleOwners.add(host)
            host.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        host.lifecycle.removeObserver(this)
                        lifecycleOwners.remove(host)
                        if (lifecycleOwners.isEmpty()) {
                            // The entry is found by comparing values, and because equals is not
                            // overridden this compares identity, since the store does not know its
                            // own key.
                            val entry = shareViewModelStores.entries.firstOrNull {
                                it.value == this@ShareViewModelStore
                            }
                            if (entry != null) {
                                viewModelStore.clear()
                                shareViewModelStores.remove(entry.key)
                            }
                        }
                    }
                }
            })
        }
    }

}
