/*
 * Returns the activity's default ViewModelProvider.Factory on every call, reading the property
 * each time rather than keeping it.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ViewModelsFactory1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
