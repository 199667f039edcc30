package app.ui.switches

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.os.BatteryManager
import android.util.Log
import android.view.Display
import app.alert.AlertType
import app.permission.ConfigStrings
import app.settings.AppSettings
import config.ConfigProvider
import feedback.ui.AppHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.f0_2
import ui.q0_2

object FlashTool {
    var flashSession: Job? = null

    suspend fun playFlashPattern(
        time: Float,
        btnSpeedSize: Float,
        mode: Int,
        context: Context,
        func: () -> Unit,
        isSound: Boolean,
        isVibrate: Boolean
    ) {
        val msg = ConfigStrings.decode("", "") + isSound +
            ConfigStrings.decode("", "") + time +
            ConfigStrings.decode("", "") + btnSpeedSize + ConfigStrings.decode("", "") +
            mode + ConfigStrings.decode("", "") + isVibrate
        val app = AppHolder.application
        if (app != null) {
            if (AppHolder.debugLogging) {
                Log.i("FbLogger", msg)
            }
            f0_2.k(app, msg, 12)
        }
        withContext(q0_2.a) {
            flashOn = true
            flashSession = launch {
                val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                val id = cameraId
                if (id != null) {
                    repeat(mode) {
                        cameraManager.setTorchMode(id, true)
                        delay((time * 1000).toLong())
                        cameraManager.setTorchMode(id, false)
                        delay((btnSpeedSize * 1000).toLong())
                    }
                }
                flashOn = false
                func()
            }
        }
    }

    suspend fun turnOffFlash(context: Context) = withContext(q0_2.a) {
        val id = cameraId ?: return@withContext
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraManager.setTorchMode(id, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    suspend fun playFlashWithSoundVibration(
        context: Context,
        alertType: AlertType,
        isEnabled: Boolean,
        func: () -> Unit
    ) {
        withContext(q0_2.a) {
            if (flashOn) {
                func()
                return@withContext
            }
            val audioManager = context.getSystemService(ConfigStrings.decode("", "")) as AudioManager
            val ringerMode = audioManager.ringerMode
            run checks@{
                if (!isEnabled || !alertType.isEnabled) return@checks
                if (AppSettings.invertColors) {
                    val displayManager = context.getSystemService(ConfigStrings.decode("", "")) as DisplayManager
                    // Skip while any display is still on
                    if (displayManager.displays.any { it.state != Display.STATE_OFF }) return@checks
                }
                if (AppSettings.prefetch) {
                    val batteryManager = context.getSystemService(ConfigStrings.decode("", "")) as BatteryManager
                    if (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 5) return@checks
                }
                if ((AppSettings.vibrate || ringerMode != AudioManager.RINGER_MODE_NORMAL) &&
                    (AppSettings.syncEnabled || ringerMode != AudioManager.RINGER_MODE_VIBRATE) &&
                    (AppSettings.fullscreen || ringerMode != AudioManager.RINGER_MODE_SILENT)
                ) {
                    val onTime = alertType.brightness
                    val offTime = alertType.speed
                    val count = when (alertType.ordinal) {
                        0 -> {
                            // Number of on/off cycles that fit into the configured total duration
                            var total = 15.0f
                            try {
                                val value = ConfigProvider.getString(ConfigStrings.decode("", ""), 15.0f.toString())
                                total = value.toFloat()
                            } catch (e: Exception) {
                            }
                            (total / (alertType.speed + alertType.brightness)).toInt()
                        }
                        1, 2 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                    playFlashPattern(onTime, offTime, count, context, func, true, false)
                    return@withContext
                }
            }
            val msg = ConfigStrings.decode("", "")
            val app = AppHolder.application
            if (app != null) {
                if (AppHolder.debugLogging) {
                    Log.i("FbLogger", msg)
                }
                f0_2.k(app, msg, 12)
            }
            stopFlash(context)
            func()
        }
    }

    suspend fun stopFlash(context: Context) {
        withContext(q0_2.a) {
            flashOn = false
            flashSession?.cancelAndJoin()
            flashSession = null
            turnOffFlash(context)
        }
    }

    @Throws(CameraAccessException::class)
    fun findFlashCamera(manager: CameraManager) {
        val startMsg = ConfigStrings.decode("", "")
        val startApp = AppHolder.application
        if (startApp != null) {
            if (AppHolder.debugLogging) {
                Log.i("FbLogger", startMsg)
            }
            f0_2.k(startApp, startMsg, 12)
        }
        val cameraIds = manager.cameraIdList
        for (cameraId in cameraIds) {
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
            val flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
            val msg = ConfigStrings.decode("", "") + cameraId + ConfigStrings.decode("", "") +
                lensFacing + ConfigStrings.decode("", "") + flashAvailable
            val app = AppHolder.application
            if (app != null) {
                if (AppHolder.debugLogging) {
                    Log.i("FbLogger", msg)
                }
                f0_2.k(app, msg, 12)
            }
        }

        val cameraIds2 = manager.cameraIdList
        for (cameraId in cameraIds2) {
            val characteristics = manager.getCameraCharacteristics(cameraId)
            if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                FlashTool.cameraId = cameraId
                val msg = ConfigStrings.decode("", "") + FlashTool.cameraId
                val app = AppHolder.application
                if (app != null) {
                    if (AppHolder.debugLogging) {
                        Log.i("FbLogger", msg)
                    }
                    f0_2.k(app, msg, 12)
                }
                return
            }
        }
    }

    var cameraId: String? = null
    var flashOn = false

    fun hasFlash(context: Context): Boolean {
        val hasFeature = context.packageManager
            ?.systemAvailableFeatures
            ?.map { it.name }
            ?.contains(ConfigStrings.decode("", "")) ?: false

        if (!hasFeature) return false

        return try {
            val cameraManager = context.getSystemService(ConfigStrings.decode("", "")) as CameraManager? ?: return false

            // Only scan for the camera if not already found
            if (cameraId == null) {
                findFlashCamera(cameraManager)
            }

            // Return true only if a camera with flash was found
            cameraId != null
        } catch (e: Throwable) {
            e.printStackTrace()
            cameraId = null
            false
        }
    }

}
