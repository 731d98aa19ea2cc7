/*
 * Supplies an activity's ViewBinding as a read-only delegated property. One delegate instance
 * holds one cached binding, so a delegate shared between activities would hand each of them the
 * first binding.
 */
package com.telrinex.android.common.delegate

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** An activity's view binding, inflated from the activity's layout inflater on first use. */
class ActivityViewBindingDelegate<T : ViewBinding>(private val bindingClass: Class<T>) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        binding?.let { return it }
        // Reflection calls the static inflate(LayoutInflater) with a null receiver. A binding
        // class without that method makes getMethod throw NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        return (bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater) as T)
            .also { binding = it }
    }
}
