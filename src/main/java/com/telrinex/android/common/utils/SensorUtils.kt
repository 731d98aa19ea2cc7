/*
 * Turns accelerometer and magnetometer readings into a compass azimuth in degrees and pushes it to
 * registered orientation listeners. registerSensor gets the SensorManager from the first context
 * it sees, drops any earlier registration of the same listener, then wraps it in a platform
 * listener kept in a map so unregisterSensor can detach it. The reading and matrix buffers are
 * shared by all listeners, and each event from either sensor recomputes the angle.
 */
package com.telrinex.android.common.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

object SensorUtils {

    private var sensorManager: SensorManager? = null

    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    private val sensorListeners = HashMap<SensorListener, SensorEventListener>()

    fun registerSensor(context: Context, sensorListener: SensorListener) {
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }
        // Unregistering first means registering the same listener twice leaves one platform
        // registration, not two.
        unregisterSensor(sensorListener)
        // Only OrientationSensorListener is handled, so other SensorListener types are accepted
        // but nothing gets registered for them.
        when (sensorListener) {
            is OrientationSensorListener -> registerOrientationSensor(sensorListener)
        }
    }

    fun unregisterSensor(sensorListener: SensorListener) {
        val sensorEventListener = sensorListeners[sensorListener]
        sensorEventListener?.let {
            sensorManager?.unregisterListener(sensorEventListener)
        }
        sensorListeners.remove(sensorListener)
    }

    private fun registerOrientationSensor(orientationSensorListener: OrientationSensorListener) {
        val sensorEventListener: SensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                }
                updateOrientationAngles(orientationSensorListener)
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

            }
        }
        // A missing sensor makes getDefaultSensor return null and is skipped, so its reading array
        // keeps its initial zeros.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager?.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI)
        }
        sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also { magneticField ->
            sensorManager?.registerListener(sensorEventListener, magneticField, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_UI)
        }
        sensorListeners.put(orientationSensorListener, sensorEventListener)
    }

    private fun updateOrientationAngles(orientationSensorListener: OrientationSensorListener) {
        // Update rotation matrix, which is needed to update orientation angles.
        SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                accelerometerReading,
                magnetometerReading
        )
        val orientation = SensorManager.getOrientation(rotationMatrix, orientationAngles)
        var azimuth = Math.toDegrees(orientation[0].toDouble())
        // The azimuth in radians becomes degrees from -180 to 180, and this maps it to 0 to 360,
        // so -90 becomes 270 and 45 stays 45.
        azimuth = (azimuth + 360) % 360
        // Round the azimuth to two decimal places
        val factor = 100.0
        // Rounds to two decimals, so 270.123456 times 100 is 27012.3456, rint gives 27012, and
        // dividing by 100 gives 270.12.
        orientationSensorListener.onOrientationChange(Math.rint(azimuth * factor) / factor)
    }

    interface SensorListener

    interface OrientationSensorListener : SensorListener {
        fun onOrientationChange(azimuth: Double)
    }
}
