/*
 * Plays camera-torch alert patterns, with an optional beep and vibration on each flash.
 * playFlashWithSoundVibration decides whether an alert may flash and derives on and off seconds
 * and a repeat count. It then hands these to playFlashPattern, which runs the cycles in one
 * coroutine kept in flashSession. Shared state ties the calls together: flashOn makes overlapping
 * alerts go straight to their callback, and cameraId caches the torch camera found by
 * findFlashCamera. stopFlash cancels a running session and switches the torch off.
 */
package app.ui.switches

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.BatteryManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Display
import app.alert.AlertType
import app.permission.ConfigStrings
import app.settings.AppSettings
import app.config.ConfigProvider
import feedback.ui.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.FeedbackLogWriter

object FlashTool {
    /**
     * The running pattern coroutine, replaced on each playFlashPattern call so that stopFlash can
     * cancel and join it.
     */
    var flashSession: Job? = null

    /**
     * Flashes mode times, time seconds on and btnSpeedSize seconds off. For example, 0.5 and 0.25
     * give 500 ms on and 250 ms off. Because withContext waits for its launched child, the caller
     * stays suspended until the pattern ends. On cancellation the CancellationException bypasses
     * the catch below, so func is not called.
     */
    suspend fun playFlashPattern(
        time: Float,
        btnSpeedSize: Float,
        mode: Int,
        context: Context,
        func: () -> Unit,
        isSound: Boolean,
        isVibrate: Boolean
    ) {
        // The parameters go to logcat only when debug logging is on, and to the feedback log
        // whenever an application is held.
        val msg = ConfigStrings.decode("", "") + isSound +
            ConfigStrings.decode("", "") + time +
            ConfigStrings.decode("", "") + btnSpeedSize + ConfigStrings.decode("", "") +
            mode + ConfigStrings.decode("", "") + isVibrate
        val app = AppHolder.application
        if (app != null) {
            if (AppHolder.debugLogging) {
                Log.i("FbLogger", msg)
            }
            FeedbackLogWriter.write(app, msg, 12)
        }
        withContext(Dispatchers.Default) {
            flashOn = true
            flashSession = launch {
                val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                // The torch is looked up here too: a process started by an alert has not scanned yet
                val id = cameraId ?: try { findFlashCamera(cameraManager); cameraId } catch (e: Exception) { null }
                // With no torch camera, because none was found or the lookup threw, nothing
                // flashes and func still runs.
                if (id != null) {
                    // If the tone generator cannot be created, the flash goes on without sound.
                    val tone = if (isSound) try { ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME) } catch (e: RuntimeException) { null } else null
                    try {
                        // A negative mode keeps repeating until the session is cancelled
                        repeat(if (mode < 0) Int.MAX_VALUE else mode) {
                            cameraManager.setTorchMode(id, true)
                            // Started before the on-delay, so the beep and vibration last as long
                            // as the torch stays on.
                            playSoundVibration(context, tone, (time * 1000).toLong(), isVibrate)
                            delay((time * 1000).toLong())
                            cameraManager.setTorchMode(id, false)
                            delay((btnSpeedSize * 1000).toLong())
                        }
                    } catch (e: CameraAccessException) {
                        // The torch is held elsewhere: this alert ends here and the next one plays
                        e.printStackTrace()
                    } finally {
                        // Also on cancel: leave the torch off and let the next alert play
                        tone?.release()
                        flashOn = false
                        try { cameraManager.setTorchMode(id, false) } catch (e: Exception) { e.printStackTrace() }
                    }
                }
                flashOn = false
                func()
            }
        }
    }

    // Beep and vibration that go with one torch-on phase
    private fun playSoundVibration(context: Context, tone: ToneGenerator?, millis: Long, isVibrate: Boolean) {
        tone?.startTone(ToneGenerator.TONE_PROP_BEEP, millis.toInt())
        // A null tone means no sound, and a missing vibrator service skips vibration. API 26 and
        // later use a one-shot VibrationEffect at default amplitude.
        if (isVibrate) {
            val vibrator = context.getSystemService(Vibrator::class.java) ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(millis)
            }
        }
    }

    /**
     * Does nothing until a torch camera is known; a camera access failure is only printed.
     */
    suspend fun turnOffFlash(context: Context) = withContext(Dispatchers.Default) {
        val id = cameraId ?: return@withContext
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            cameraManager.setTorchMode(id, false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Per alert, func runs directly here when flashing is refused or already in progress;
     * otherwise playFlashPattern runs it.
     */
    suspend fun playFlashWithSoundVibration(
        context: Context,
        alertType: AlertType,
        isEnabled: Boolean,
        func: () -> Unit
    ) {
        withContext(Dispatchers.Default) {
            // An alert that is already flashing takes precedence: this one is dropped and only its
            // callback runs.
            if (flashOn) {
                func()
                return@withContext
            }
            val audioManager = context.getSystemService(AudioManager::class.java) as AudioManager
            val ringerMode = audioManager.ringerMode
            // Any failed check leaves this block early and falls through to the log, stopFlash and
            // the callback below.
            run checks@{
                if (!isEnabled || !alertType.isEnabled) return@checks
                if (AppSettings.invertColors) {
                    val displayManager = context.getSystemService(DisplayManager::class.java) as DisplayManager
                    // Skip while any display is still on
                    if (displayManager.displays.any { it.state != Display.STATE_OFF }) return@checks
                }
                if (AppSettings.prefetch) {
                    val batteryManager = context.getSystemService(BatteryManager::class.java) as BatteryManager
                    if (batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 5) return@checks
                }
                // Each setting permits one ringer mode: vibrate permits normal, syncEnabled
                // permits vibrate and fullscreen permits silent. For example, with a silent ringer
                // and fullscreen off, the alert never flashes.
                if ((AppSettings.vibrate || ringerMode != AudioManager.RINGER_MODE_NORMAL) &&
                    (AppSettings.syncEnabled || ringerMode != AudioManager.RINGER_MODE_VIBRATE) &&
                    (AppSettings.fullscreen || ringerMode != AudioManager.RINGER_MODE_SILENT)
                ) {
                    val onTime = alertType.brightness
                    val offTime = alertType.speed
                    // For ordinal 0, a total of 15 with brightness 0.5 and speed 1.0 gives 15 /
                    // 1.5 = 10 cycles. A total shorter than one cycle gives 0, so there is no
                    // flash.
                    val count = when (alertType.ordinal) {
                        0 -> {
                            // Number of on/off cycles that fit into the configured total duration
                            var total = 15.0f
                            try {
                                // The total is read as text with 15.0 as the default; a value that
                                // does not parse keeps 15.
                                val value = ConfigProvider.getString(ConfigStrings.decode("", ""), 15.0f.toString())
                                total = value.toFloat()
                            } catch (e: Exception) {
                            }
                            (total / (alertType.speed + alertType.brightness)).toInt()
                        }
                        // Ordinals 1 and 2 always flash three times; any other ordinal throws.
                        1, 2 -> 3
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Sound is always on and vibration always off here. The callback is passed
                    // along, so the return below keeps it from running twice.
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
                FeedbackLogWriter.write(app, msg, 12)
            }
            // Refused alerts also cancel any running session and switch the torch off before the
            // callback runs.
            stopFlash(context)
            func()
        }
    }

    /**
     * Clears flashOn, then cancels the session and waits for it. Its finally releases the tone and
     * turns the torch off before turnOffFlash switches it off once more.
     */
    suspend fun stopFlash(context: Context) {
        withContext(Dispatchers.Default) {
            flashOn = false
            flashSession?.cancelAndJoin()
            flashSession = null
            turnOffFlash(context)
        }
    }

    /**
     * Logs every camera's lens facing and flash availability, then stores the first camera
     * reporting a flash unit. If no camera has one, cameraId keeps its prior value; camera access
     * failures propagate.
     */
    @Throws(CameraAccessException::class)
    fun findFlashCamera(manager: CameraManager) {
        val startMsg = ConfigStrings.decode("", "")
        val startApp = AppHolder.application
        if (startApp != null) {
            if (AppHolder.debugLogging) {
                Log.i("FbLogger", startMsg)
            }
            FeedbackLogWriter.write(startApp, startMsg, 12)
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
                FeedbackLogWriter.write(app, msg, 12)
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
                    FeedbackLogWriter.write(app, msg, 12)
                }
                return
            }
        }
    }

    /**
     * Torch camera id, null until a lookup succeeds and reset to null when hasFlash hits an error.
     */
    var cameraId: String? = null
    var flashOn = false

    /**
     * Returns true only if the system lists the required feature and a flash camera is cached or
     * found. The scan runs only while cameraId is null, and any throwable clears cameraId and
     * returns false.
     */
    fun hasFlash(context: Context): Boolean {
        val hasFeature = context.packageManager
            ?.systemAvailableFeatures
            ?.map { it.name }
            ?.contains(ConfigStrings.decode("", "")) ?: false

        if (!hasFeature) return false

        return try {
            val cameraManager = context.getSystemService(CameraManager::class.java) as CameraManager? ?: return false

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
