/*
 * Ties the main flashlight screen to its activity lifecycle through shared singleton objects.
 * onCreate clears a pending request, first in the view model's in-memory state and then in
 * AppSettings on a background thread. onResume registers the orientation sensor and routes its
 * readings into sliderState. It also runs a queued action and handles mic or camera permission
 * requests that were flagged as pending. onPause undoes the sensor setup and stops live audio
 * capture when music mode is on. The permission and action flags work only if they are set to true
 * before the activity resumes.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.hardware.Sensor
import android.hardware.SensorManager
import app.upgrade.UpgradeCallback
import app.logging.AnalyticsLogger
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import audio.AudioCapture
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.CameraPreviewActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.MessageHelper
import music.MusicFlash
import settings.AppSettings
import settings.SessionFlags
import util.CameraPermissionRequest
import util.MicPermissionRequest
import util.OrientationCallback
import util.OrientationSensor
import util.PendingAction
import viewmodel.FlashlightController
import viewmodel.FlashlightViewModel
import androidx.core.content.ContextCompat

class FlashlightLifecycleObserver(
    private val viewModel: FlashlightViewModel,
    private val activity: MainActivity,
    private val flashlightController: FlashlightController,
    private val sliderState: MutableFloatState,
    private val mainButtonState: State<Boolean>,
    private val musicButtonState: State<Boolean>
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Timber.d("onCreate")
        // The == true comparison treats a null value the same as not pending.
        if (viewModel.requestPending.value == true) {
            viewModel.requestConsumed.setValue(true)
            viewModel.requestPending.setValue(false)
            // The view model is updated synchronously so the UI sees the change at once; the
            // persisted setting is written off the main thread.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                AppSettings.requestPending = false
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("onDestroy")
    }

    override fun onPause(owner: LifecycleOwner) {
        Timber.d("onPause")
        // OrientationSensor is itself the listener, so this removes its registrations for both
        // sensors at once.
        OrientationSensor.also {
            OrientationSensor.sensorManager?.unregisterListener(it)
        }
        // Clearing the callback stops sensor readings from writing into sliderState while the
        // screen is paused.
        OrientationSensor.callback = null
        // Audio capture runs only when both the main and music buttons are on. The recorder is
        // stopped, released and nulled, so a later start has to build a new one.
        if (mainButtonState.value && musicButtonState.value) {
            MusicFlash.isActive = false
            AudioCapture.isRecording = false
            AudioCapture.audioRecord?.stop()
            AudioCapture.audioRecord?.release()
            AudioCapture.audioRecord = null
            flashlightController.refresh()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("onResume")
        AnalyticsLogger.instance.logActivityTracked(activity, "goto_flashlight")
        // lấy sensor
        OrientationSensor.also { sensorEventListener ->
            if (OrientationSensor.sensorManager == null) {
                // "sensor" is the value of Context.SENSOR_SERVICE. The manager is cached in the
                // singleton, so the lookup happens only once.
                activity.getSystemService("sensor").also { sensorService ->
                    OrientationSensor.sensorManager = sensorService as SensorManager
                }
            }
            OrientationSensor.sensorManager?.also { sensorManager ->
                OrientationSensor.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                OrientationSensor.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                // The listener is registered only if both sensors exist. On a device without a
                // magnetometer the callback stays null and the slider is not driven.
                OrientationSensor.accelerometer?.also { sensor ->
                    OrientationSensor.magnetometer?.also {
                        sensorManager.registerListener(
                            sensorEventListener,
                            sensor,
                            SensorManager.SENSOR_DELAY_UI
                        )
                        sensorManager.registerListener(
                            sensorEventListener,
                            OrientationSensor.magnetometer,
                            SensorManager.SENSOR_DELAY_UI
                        )
                        // Each orientation value the listener hands to the callback becomes the
                        // slider's float state.
                        OrientationSensor.callback = OrientationCallback {
                            sliderState.floatValue = it
                        }

                    }
                }
            }
        }
        SessionFlags.also {
            if (SessionFlags.runPendingAction) {
                // The flag is reset before the action runs, so each time it is set the action runs
                // only once.
                SessionFlags.runPendingAction = false
                PendingAction.run(activity)
            }
        }
        // xử lý permission
        if (MicPermissionRequest.pending) {
            // The flag is cleared before the check, so a result is handled once per request. When
            // access is denied, only the log line runs.
            MicPermissionRequest.pending = false
            ContextCompat.checkSelfPermission(activity, RECORD_AUDIO)
                .apply { Timber.d("hasPermission = ${this == PERMISSION_GRANTED}") }
                .takeIf { it == PERMISSION_GRANTED }
                ?.run {
                    MessageHelper.show(activity.getString(R.string.flash_to_beat_gpt), activity, false, 1)
                    flashlightController.refresh()
                    AnalyticsLogger.logPlainEvent(activity, "micro_permission_success")
                }
        }
        if (CameraPermissionRequest.pending) {
            CameraPermissionRequest.pending = false
            ContextCompat.checkSelfPermission(activity, CAMERA)
                .apply { Timber.d("hasPermission = ${this == PERMISSION_GRANTED}") }
                .takeIf { it == PERMISSION_GRANTED }
                ?.run {
                    // When camera access is granted, the app opens the camera preview screen.
                    activity.startActivity(Intent(activity, CameraPreviewActivity::class.java))
                    AnalyticsLogger.logPlainEvent(activity, "flashlight_camera_success")
                }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
