/*
 * Abstract Application base whose subclasses must report whether debug mode is on.
 */
package com.telrinex.android.common.base

import android.app.Application

abstract class BaseApp : Application() {
    override fun onCreate() {
        super.onCreate()
    }

    private fun initARouter() {
    }

    abstract fun debugable(): Boolean

}
