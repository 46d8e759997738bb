/*
 * Turns accelerometer readings into a clockwise orientation in degrees and calls the subclass's
 * onOrientationChanged only when that value changes. onSensorChanged keeps the latest vector,
 * ignoring other sensor types, and updateOrientation derives the angle from it.
 */
package com.brasadex.wto.android.tools

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.atan2
import kotlin.math.roundToInt

abstract class WtoDeviceOrientationListener(context: Context) : SensorEventListener {
    private val appContext = context.applicationContext
    private var gravity = FloatArray(0)
    private var currentOrientation = -1

    companion object {
        private const val ORIENTATION_UNKNOWN = -1
    }

    abstract fun onOrientationChanged(orientation: Int)

    private fun updateOrientation() {
        val x = -gravity[0]
        val y = -gravity[1]
        val z = -gravity[2]

        val magnitude = x * x + y * y
        var orientation = ORIENTATION_UNKNOWN
        // The angle is computed only when the x-y component is at least half of |z|, meaning the
        // device is not lying near flat; otherwise the orientation stays -1.
        if (magnitude * 4 >= z * z) {
            val oneEightyOverPi = 57.29577957855f
            val angle = atan2((-y).toDouble(), x.toDouble()).toFloat() * oneEightyOverPi
            // For example, gravity (0, 9.8, 0) gives an angle of 90 and an orientation of 0, and
            // gravity (9.8, 0, 0) gives an angle of 180 and an orientation of -90, which is
            // normalised to 270.
            orientation = (90 - angle.roundToInt())
            // normalize to 0 - 359 range
            while (orientation >= 360) {
                orientation -= 360
            }
            while (orientation < 0) {
                orientation += 360
            }
        }
        // Repeated readings at the same angle, including repeated -1, produce no callback.
        if (orientation != currentOrientation) {
            currentOrientation = orientation
            onOrientationChanged(currentOrientation)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sensor = event?.sensor ?: return
        if (sensor.type != Sensor.TYPE_ACCELEROMETER) return

        gravity = event?.values ?: return
        updateOrientation()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
