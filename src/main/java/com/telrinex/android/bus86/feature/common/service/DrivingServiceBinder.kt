/*
 * A binder that carries a mutable driving seat and listener to bound clients; both start as null,
 * so readers must null-check them.
 */
package com.telrinex.android.bus86.feature.common.service

import android.os.Binder
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat

class DrivingServiceBinder : Binder() {
    var drivingSeat: DrivingSeat? = null
    var listener: DrivingServiceListener? = null
}
