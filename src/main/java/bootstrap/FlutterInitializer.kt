/*
 * Starts one Flutter engine per process. On the first call it loads the stored install-referrer
 * values, asking the install referrer service again when they are missing. It then builds the
 * launch arguments, adding a hash of the signing certificate, and runs the Dart bundle directly
 * through the engine's JNI. Last, it publishes the engine, the handler and an EventSender on
 * AnalyticsBridge and binds the message channels. AnalyticsBridge is shared state: the channels
 * are bound on AnalyticsBridge.engine's executor, so the engine must be stored there before that
 * step.
 */
package bootstrap

import android.app.Application
import android.content.pm.PackageManager
import android.os.Trace
import android.util.Log

import bridge.ActivityLifecycleTracker
import bridge.AnalyticsBridge
import bridge.ChannelApi
import bridge.EventSender
import bridge.HostApi
import bridge.MessageApi

import java.util.Objects

import storage.StoredValues
import storage.ValueFetchListener
import storage.ValueRegistry

import app.permission.ConfigStrings

import com.android.installreferrer.api.InstallReferrerClient
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.util.TraceSection

/**
 * Starts a Flutter engine for the application, runs its Dart entrypoint and
 * registers the platform message channels.
 *
 * Runs only once per process thanks to [initialized].
 */
object FlutterInitializer {

    /**
     * Set at the start of initialize, before any work, so a later call returns at once even if the
     * first call threw partway through.
     */
    var initialized = false

    val instance get() = this

    init {
        ConfigStrings.decode("", "")
        ConfigStrings.decode("", "")
    }

    fun initialize(application: Application) {
        ConfigStrings.decode("", "")
        if (initialized) return
        initialized = true

        val defaultArgs = InitConfig.defaultArgs
        val handler = InitConfig.handler
        ConfigStrings.decode("", "")
        // The application is published on AnalyticsBridge before the engine exists, so bridge code
        // can use it while the engine is still being set up.
        AnalyticsBridge.application = application

        val flutterEngine = FlutterEngine(application)
        val bundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        // Pairs the bundle path found by the Flutter loader with an entrypoint function name; both
        // are read back when the bundle is run by hand below.
        val entrypoint = DartExecutor.DartEntrypoint(bundlePath, ConfigStrings.decode("", ""))
        ConfigStrings.decode("", "")

        // Load the stored values; request them again when they are missing.
        try {
            val applicationContext = application.applicationContext
            // -1 is the default when nothing is stored, and the check below treats -1 as missing.
            StoredValues.responseCode = StoredValues.preferences(applicationContext).getInt(ConfigStrings.decode("", ""), -1)
            val storedReferrer = StoredValues.preferences(applicationContext).getString(ConfigStrings.decode("", ""), "")
            // The Elvis fallback keeps referrer non-null, so an absent or null stored referrer
            // becomes empty and triggers a new request.
            StoredValues.referrer = storedReferrer ?: ""
            // The stored referrer is mirrored into ValueRegistry before any request starts, so the
            // registry holds the old value until a fetch replaces it.
            ValueRegistry.values[ConfigStrings.decode("", "")] = StoredValues.referrer
            StoredValues.refresh(applicationContext)
            // A request starts when either value is missing; for example, code 0 with an empty
            // referrer still requests. ValueFetchListener gets the client and context and handles
            // the result later, so this method does not wait for it.
            if (StoredValues.responseCode == -1 || StoredValues.referrer.isEmpty()) {
                val client = InstallReferrerClient.newBuilder(applicationContext).build()
                client.startConnection(ValueFetchListener(client, applicationContext))
            }
        } catch (e: Exception) {
            // Any failure here is only printed, and startup goes on with whatever values were
            // already set.
            e.printStackTrace()
        }

        // A copy, so the shared InitConfig.defaultArgs list is never changed.
        val launchArgs = defaultArgs.toMutableList()
        ConfigStrings.decode("", "")

        // Hash of the first signing certificate, or a fallback value.
        var signatureHash: String? = null
        try {
            // A null signatures array is treated as empty, which leaves the hash null.
            val signatures = application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES).signatures ?: emptyArray()
            if (signatures.isNotEmpty()) {
                // Only the first certificate counts, and the value is its hashCode as a decimal
                // string; for example, a hash of -12345 becomes "-12345".
                signatureHash = signatures[0].hashCode().toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Appended after the defaults, so Dart sees it as the last argument. When no hash was
        // found, a fixed fallback takes its place, so the argument count stays the same.
        launchArgs.add(signatureHash ?: ConfigStrings.decode("", ""))

        // Run the Dart entrypoint unless the executor is already running.
        val executor = flutterEngine.dartExecutor
        // The bundle is run through flutterJNI by hand so that launchArgs reach the Dart
        // entrypoint. isExecutingDart is then set by hand, so a second run is refused with a
        // warning.
        if (executor.isExecutingDart) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
        } else {
            // endSection sits in finally, so the trace section is closed even if the native run
            // throws.
            Trace.beginSection(TraceSection.cleanUpSectionName(""))
            try {
                Objects.toString(entrypoint)
                executor.flutterJNI.runBundleAndSnapshotFromLibrary(entrypoint.pathToBundle, entrypoint.dartEntrypointFunctionName, null, executor.assetManager, launchArgs)
                executor.isExecutingDart = true
            } finally {
                Trace.endSection()
            }
        }

        // The engine, handler and EventSender are stored for other bridge code. The engine must be
        // set here because the channel block reads it back from AnalyticsBridge.
        AnalyticsBridge.engine = flutterEngine
        AnalyticsBridge.handler = handler
        ConfigStrings.decode("", "")
        val eventSender = EventSender(executor)
        AnalyticsBridge.eventSender = eventSender
        ConfigStrings.decode("", "")
        // The lifecycle tracker shares the same EventSender, so activity events go out through
        // this engine's executor.
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(eventSender))

        // Register the message channels on the engine's executor.
        val messenger = AnalyticsBridge.engine?.dartExecutor
        if (messenger != null) {
            val receiver = AnalyticsBridge.Receiver
            ConfigStrings.decode("", "")
            // These five handlers share one receiver and differ only by the index passed to
            // HostApi.Handler, while the sixth channel uses HostApi.Ready. Each channel's codec
            // must match the one the Dart side uses for the same channel name.
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Handler(receiver, 0))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Handler(receiver, 1))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Handler(receiver, 2))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Handler(receiver, 3))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Handler(receiver, 4))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).setMessageHandler(HostApi.Ready)

            ConfigStrings.decode("", "")
            // ChannelApi handlers are chosen by index alone and get no receiver.
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).setMessageHandler(ChannelApi.Handler(0))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).setMessageHandler(ChannelApi.Handler(1))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).setMessageHandler(ChannelApi.Handler(2))

            ConfigStrings.decode("", "")
            // MessageApi handlers are likewise chosen by index, on their own codec.
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), MessageApi.codec, null).setMessageHandler(MessageApi.Handler(0))
            BasicMessageChannel<Any?>(messenger, ConfigStrings.decode("", ""), MessageApi.codec, null).setMessageHandler(MessageApi.Handler(1))
        }
    }

}
