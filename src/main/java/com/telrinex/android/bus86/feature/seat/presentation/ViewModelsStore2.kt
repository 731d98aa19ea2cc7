/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept there share that
 * activity's store.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelsStore2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
