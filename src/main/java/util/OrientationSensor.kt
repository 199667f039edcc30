/*
 * Turns accelerometer and magnetometer readings into a compass heading. Each event updates the
 * stored vector for its sensor. Once the two vectors give a rotation matrix, the azimuth in
 * degrees goes to the callback.
 */
package util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Receives the heading in degrees (0 = north). */
fun interface OrientationCallback {
    fun invoke(degrees: Float)
}

/** The compass: one listener for the accelerometer and the magnetometer, handing each new heading to [callback]. */
object OrientationSensor : SensorEventListener {
    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    var magnetometer: Sensor? = null
    var callback: OrientationCallback? = null

    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(gravity, 0, 0, 3)
            Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(geomagnetic, 0, 0, 3)
        }
        val rotation = FloatArray(9)
        // Returns false while either vector has no usable reading (for example, still all zeros),
        // so early events send nothing.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return
        val orientation = SensorManager.getOrientation(rotation, FloatArray(3))
        // The azimuth comes in as -180..180 degrees; adding 360 and taking the remainder maps -90
        // to 270 and leaves 45 as 45.
        callback?.invoke((Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
