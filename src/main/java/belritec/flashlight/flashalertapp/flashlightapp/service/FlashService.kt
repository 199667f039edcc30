/*
 * Runs a foreground service that plays flash, sound and vibration patterns for AlertType alerts,
 * driven by the companion's launch. launch either starts the service with the alert in intent
 * extras, or, once isRunning is set, sends a package-scoped broadcast to the receiver that
 * onCreate registered. onStartCommand and that receiver apply the same gate: a phone-state sender
 * sets phoneStateActive from its flag, and any other sender is dropped while phoneStateActive or
 * isBusy is set. An accepted request cancels and joins the previous job, then starts a new one
 * whose callback clears isBusy. shutdown resets both flags, removes the notification, unregisters
 * the receiver and stops the service.
 */
package belritec.flashlight.flashalertapp.flashlightapp.service

import app.alert.AlertType
import app.logging.AnalyticsLogger
import app.monitor.AdManager
import app.ui.switches.LocaleStrings
import app.ui.switches.NotificationHelper
import app.ui.switches.FlashTool
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import feedback.ui.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder
import ui.FeedbackLogWriter
import java.util.Locale

/**
 * One instance serves every alert; the coroutine scope, job and both flags are shared by the
 * start-command path and the broadcast path.
 */
class FlashService : Service() {

  // ---------------------------------------------------------------------------
  // Coroutine scope
  // ---------------------------------------------------------------------------

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
  /**
   * Holds the pattern now playing; each accepted request replaces it, and shutdown cancels it.
   */
  private var job: Job? = null

  // ---------------------------------------------------------------------------
  // State
  // ---------------------------------------------------------------------------

  private var phoneStateActive = false
  /**
   * Set from acceptance of a request until FlashTool invokes the callback passed to it;
   * phoneStateActive stays set between a call start and its stop.
   */
  private var isBusy = false

  /**
   * Disables and re-enables the NotificationArriveService component without killing the app so the
   * listener's enabled state changes, then on API 24+ asks the system to re-bind it; it runs on
   * every start command and on every broadcast with the expected action.
   */
  fun refreshNotificationListener() {
    val pm = packageManager
    pm.setComponentEnabledSetting(
      ComponentName(this, NotificationArriveService::class.java),
      PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
      PackageManager.DONT_KILL_APP
    )
    pm.setComponentEnabledSetting(
      ComponentName(this, NotificationArriveService::class.java),
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
      PackageManager.DONT_KILL_APP
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      NotificationListenerService.requestRebind(
        ComponentName(applicationContext, NotificationArriveService::class.java)
      )
    }
  }

  // Writes the message to logcat when debug logging is on and hands it to the app's log sink.
  private fun fbLog(message: String?) {
    // With no application held, the message is neither logged to logcat nor written.
    val app = AppHolder.application ?: return
    val text = message ?: "null"
    if (AppHolder.isDebug) {
      Log.i("FbLogger", text)
    }
    FeedbackLogWriter.write(app, text)
  }

  // ---------------------------------------------------------------------------
  // Service lifecycle
  // ---------------------------------------------------------------------------

  override fun onBind(intent: Intent): IBinder? = null



  /**
   * Registration failures are only printed, yet isRunning is still set, so launch will send later
   * alerts as broadcasts.
   */
  override fun onCreate() {
    super.onCreate()
    try {
      val filter = IntentFilter().apply { addAction(actionFilter) }
      if (Build.VERSION.SDK_INT >= 33) {
        // On API 33+ the receiver is not exported, so only broadcasts from inside the app reach
        // it.
        registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
      } else {
        registerReceiver(receiver, filter)
      }
    } catch (e: Exception) { e.printStackTrace() }
    isRunning = true
    AnalyticsLogger.fallbackInstance.logTrackedEvent(this, StringDecoder.decode("", ""))
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    val notification = NotificationHelper.createNotification(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Below API 34 no foreground service type is passed.
      val fgsType = if (Build.VERSION.SDK_INT >= 34) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
      try {
        // Id 233 is shared with the pre-O notify and with shutdown's cancel, so one notification
        // is posted and removed on every API level.
        ServiceCompat.startForeground(this, 233, notification, fgsType)
      } catch (e: Exception) {
        e.printStackTrace()
        // A failed foreground start tears the service down through shutdown.
        shutdown()
      }
    } else {
      val nm = getSystemService(NotificationManager::class.java) as NotificationManager
      nm.notify(233, notification)
    }

    refreshNotificationListener()

    // A null intent, as on a sticky restart, yields null, false and 0, so the action check below
    // skips any flash.
    val action  = intent?.getStringExtra(StringDecoder.decode("", ""))
    val silent  = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
    val isOpen  = intent?.getIntExtra(StringDecoder.decode("", ""), 0) ?: 0
    // The int is the ordinal launch wrote; the default 0 picks the first AlertType constant.
    val openType = AlertType.values()[isOpen]

    // Only a non-blank sender other than the main screen triggers a flash
    if (!action.isNullOrBlank() && action != "MainActivity") {
      // A phone-state sender bypasses the busy gate. Example: dispatch with start true sets
      // phoneStateActive and starts a pattern; later alerts are then dropped until start false
      // clears it and replaces the running job.
      if (action == "PhoneStateListenReceiver") {
        phoneStateActive = silent
      } else if (phoneStateActive || isBusy) {
        return START_STICKY
      }

      scope.launch {
        // A newer request (call answered / ended) stops the running pattern instead of waiting for its end
        job?.let { it.cancel(); it.join() }
        isBusy = false
        // set before the new pattern starts: one refused at once clears it again on another thread
        isBusy = true
        // The returned Job is what the next accepted request cancels and joins.
        job = scope.launch(Dispatchers.Default) {
          withContext(Dispatchers.IO) {
            FlashTool.playFlashWithSoundVibration(this@FlashService, openType, silent, { isBusy = false })
          }
        }.also { it.start() }
      }
    }

    // START_STICKY asks the system to recreate the service after it is killed, which is why a null
    // intent must be handled above.
    return START_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    super.onTaskRemoved(rootIntent)
    // Appends the removed task's root intent to the logged text.
    fbLog(StringDecoder.decode("", "") + rootIntent)
  }

  override fun onDestroy() {
    fbLog(StringDecoder.decode("", ""))
    super.onDestroy()
    // Clearing isRunning makes later launch calls start the service again instead of broadcasting
    // to a dead receiver.
    isRunning = false
    shutdown()
  }

  override fun onLowMemory() {
    super.onLowMemory()
    fbLog(StringDecoder.decode("", ""))
  }

  override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)
    // Appends the trim level to the logged text.
    fbLog(StringDecoder.decode("", "") + level)
  }

  // ---------------------------------------------------------------------------
  // Shutdown
  // ---------------------------------------------------------------------------

  fun shutdown() {
    // Cancels without waiting for the job; both flags reset so a recreated service accepts the
    // next request.
    job?.cancel(null)
    isBusy           = false
    phoneStateActive = false
    val nm = getSystemService(NotificationManager::class.java) as NotificationManager
    nm.cancel(233)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // API 26
      stopForeground(STOP_FOREGROUND_REMOVE)               // API 24+
    }
    // Wrapped because shutdown can run twice, after a failed foreground start and again in
    // onDestroy, and unregisterReceiver throws IllegalArgumentException for a receiver that is not
    // registered.
    try { unregisterReceiver(receiver) } catch (e: Exception) { e.printStackTrace() }
    stopSelf()
  }

  // ---------------------------------------------------------------------------
  // Broadcast receiver
  // ---------------------------------------------------------------------------

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // Any broadcast with another action is ignored before anything else runs.
      if (intent.action != StringDecoder.decode("", "")) return
      // The listener refresh happens before the sender filter, so main-screen broadcasts refresh
      // it too.
      refreshNotificationListener()
      val action = intent.getStringExtra(StringDecoder.decode("", ""))
      val silent = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
      val type   = AlertType.values()[intent.getIntExtra(StringDecoder.decode("", ""), 0)]

      if (action == "MainActivity") return

      // Logs both flags before they gate the request.
      fbLog(StringDecoder.decode("", "") + phoneStateActive + StringDecoder.decode("", "") + isBusy)

      // Same gate as onStartCommand: a phone-state sender sets the flag from its boolean, and
      // other senders are dropped while either flag is set.
      if (action == "PhoneStateListenReceiver") {
        phoneStateActive = silent
      } else if (phoneStateActive || isBusy) {
        return
      }

      scope.launch {
        // A newer request (call answered / ended) stops the running pattern instead of waiting for its end
        job?.let { it.cancel(); it.join() }
        isBusy = false
        // set before the new pattern starts: one refused at once clears it again on another thread
        isBusy = true
        job = scope.launch(Dispatchers.Default) {
          withContext(Dispatchers.IO) {
            FlashTool.playFlashWithSoundVibration(this@FlashService, type, silent, { isBusy = false })
          }
        }.also { it.start() }
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Companion — static API and start / dispatch logic
  // ---------------------------------------------------------------------------

  companion object FlashLauncher {
    /**
     * Written by onCreate and onDestroy; launch reads it to choose between a broadcast and a
     * service start.
     */
    var isRunning       = false
    /**
     * On API 31+ launch starts nothing while this is false.
     */
    var canStartInBackground = false
    val actionFilter = StringDecoder.decode("", "")

    /** The companion itself, for callers that go through a launcher. */
    val launcher: FlashLauncher
      get() = this

    /** Starts the service for the main screen (keeps the ongoing notification and the listeners alive). */
    fun launchMainActivity(context: Context) = launch(context)

    /** Hands an alert to the service: [from] names the sender, [start] false stops a call alert. */
    fun dispatch(context: Context, from: String, start: Boolean, alertType: AlertType) =
      launch(context, from, start, alertType)

    /**
     * Checks run in order: debug log, notification permission, main-screen start, alert type
     * enabled, broadcast if running, otherwise a start with extras. Example: dispatch on API 30
     * with an enabled type while not running reaches the final branch and starts the service in
     * the foreground.
     */
    fun launch(
      context:  Context,
      action:   String = "MainActivity",
      silent:   Boolean? = null,
      openType: AlertType? = null
    ) {
      // The English title plus the enabled flag, used only in the debug text.
      val openTypeTitle = if (openType == null) StringDecoder.decode("", "")
      else LocaleStrings.getLocalizedString(context, openType.titleRes, Locale.ENGLISH) + "(" + openType.isEnabled + ")"

      val debugText = StringDecoder.decode("", "") + action + StringDecoder.decode("", "") + silent + StringDecoder.decode("", "") + isRunning + StringDecoder.decode("", "") + openTypeTitle
      AdManager.logDebug(debugText)

      // With notifications disabled, every path returns, including the main-screen start, since
      // the foreground notification could not be shown.
      if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
        AdManager.logDebug(StringDecoder.decode("", ""))
        return
      }

      // The main-screen start carries no extras, so onStartCommand finds no action and plays
      // nothing.
      if (action == "MainActivity") {
        val service = Intent(context, FlashService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (Build.VERSION.SDK_INT >= 31 && !FlashService.canStartInBackground) return
          try {
            ContextCompat.startForegroundService(context, service)
          } catch (e: Exception) { e.printStackTrace() }
        } else {
          context.startService(service)
        }
        return
      }

      // A missing or disabled type is dropped before any broadcast or start.
      if (openType == null || !openType.isEnabled) return

      if (FlashService.isRunning) {
        val intent = Intent().apply {
          this.action = StringDecoder.decode("", "")
          // Restricting delivery to this package matches the non-exported receiver.
          setPackage(context.packageName)
          putExtra(StringDecoder.decode("", ""), action)
          putExtra(StringDecoder.decode("", ""), silent)
          // The ordinal goes back through AlertType.values() on the receiving side.
          putExtra(StringDecoder.decode("", ""), openType.ordinal)
        }
        try { context.sendBroadcast(intent) } catch (e: Exception) { e.printStackTrace() }
        return
      }

      val serviceIntent = Intent(context, FlashService::class.java).apply {
        putExtra(StringDecoder.decode("", ""), action)
        putExtra(StringDecoder.decode("", ""), silent)
        putExtra(StringDecoder.decode("", ""), openType.ordinal)
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (Build.VERSION.SDK_INT >= 31 && !FlashService.canStartInBackground) return
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
          try {
            ContextCompat.startForegroundService(context, serviceIntent)
          } catch (e: Exception) { e.printStackTrace() }
        }
      } else {
        context.startService(serviceIntent)
      }
    }
  }
}
