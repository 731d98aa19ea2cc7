/*
 * Supplies a fragment's ViewBinding as a read-only delegated property, built by reflection through
 * the binding class's static bind(View) or inflate(LayoutInflater, ViewGroup, boolean). After each
 * creation, an observer on viewLifecycleOwnerLiveData waits for a non-null view owner. It hooks
 * that owner's onDestroy to clear the cache and then unregisters itself.
 */
package com.telrinex.android.common.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding: inflated on first use in onCreateView (or bound to the fragment's view when it
 * already has one), and dropped when the fragment's view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    @Suppress("unused") private val fragment: Fragment? = null
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.view
        // The cache is kept while the fragment has no view or the binding's root is its current
        // view. A new view would leave the binding pointing at old views, so it is rebuilt.
        binding?.let { if (view == null || it.root === view) return it }
        val created = if (view != null) {
            bindingClass.getMethod("bind", View::class.java).invoke(null, view)
        } else {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, thisRef.layoutInflater, null, false)
        }
        @Suppress("UNCHECKED_CAST")
        return (created as T).also {
            binding = it
            thisRef.viewLifecycleOwnerLiveData.observe(thisRef, object : Observer<LifecycleOwner?> {
                override fun onChanged(owner: LifecycleOwner?) {
                    owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // The identity check stops an older view's destroy from clearing a
                            // binding made later for a newer view.
                            if (binding === it) binding = null
                        }
                    })
                    if (owner != null) thisRef.viewLifecycleOwnerLiveData.removeObserver(this)
                }
            })
        }
    }
}
