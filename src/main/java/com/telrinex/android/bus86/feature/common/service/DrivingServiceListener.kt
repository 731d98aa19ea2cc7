/*
 * A single-callback contract that receives the DrivingSeat passed to onGPSUploaded.
 */
package com.telrinex.android.bus86.feature.common.service

import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat

interface DrivingServiceListener {
    fun onGPSUploaded(drivingSeat: DrivingSeat)
}
