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

import yh.q_2

/**
 * Starts a Flutter engine for the application, runs its Dart entrypoint and
 * registers the platform message channels.
 *
 * Runs only once per process thanks to [initialized].
 */
object FlutterInitializer {

    var initialized = false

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
        AnalyticsBridge.application = application

        val flutterEngine = io.flutter.embedding.engine.a_2(application)
        val bundlePath = eh.b_2.a().a.d.b
        val entrypoint = hh.a_2.b_2(bundlePath, ConfigStrings.decode("", ""))
        ConfigStrings.decode("", "")

        // Load the stored values; request them again when they are missing.
        try {
            val applicationContext = application.applicationContext
            StoredValues.number = StoredValues.preferences(applicationContext).getInt(ConfigStrings.decode("", ""), -1)
            val string = StoredValues.preferences(applicationContext).getString(ConfigStrings.decode("", ""), "")
            StoredValues.text = string ?: ""
            ValueRegistry.values[ConfigStrings.decode("", "")] = StoredValues.text
            StoredValues.refresh(applicationContext)
            if (StoredValues.number == -1 || StoredValues.text.isEmpty()) {
                val client = u7.b_2(applicationContext)
                client.b(ValueFetchListener(client, applicationContext))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val launchArgs = q_2.r0(defaultArgs)
        ConfigStrings.decode("", "")

        // Hash of the first signing certificate, or a fallback value.
        var signatureHash: String? = null
        try {
            val signatures = application.packageManager
                .getPackageInfo(application.packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures.isNotEmpty()) {
                signatureHash = signatures[0].hashCode().toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        launchArgs.add(signatureHash ?: ConfigStrings.decode("", ""))

        // Run the Dart entrypoint unless the executor is already running.
        val executor = flutterEngine.a_5
        if (executor.e) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
        } else {
            Trace.beginSection(a.a_2.v(""))
            try {
                Objects.toString(entrypoint)
                executor.a.runBundleAndSnapshotFromLibrary(entrypoint.a, entrypoint.b, null, executor.b, launchArgs)
                executor.e = true
            } finally {
                Trace.endSection()
            }
        }

        AnalyticsBridge.engine = flutterEngine
        AnalyticsBridge.handler = handler
        ConfigStrings.decode("", "")
        val eventSender = EventSender(executor)
        AnalyticsBridge.eventSender = eventSender
        ConfigStrings.decode("", "")
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker(eventSender))

        // Register the message channels on the engine's executor.
        val messenger = AnalyticsBridge.engine?.a_5
        if (messenger != null) {
            val receiver = AnalyticsBridge.Receiver
            ConfigStrings.decode("", "")
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(w1.a0_2(receiver, 3))
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(v9.h_2(receiver))
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(jd.b_2(receiver))
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(i4.d_2(receiver))
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(t3.c_2(receiver))
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), HostApi.codec, null).b(qe.j_2())

            ConfigStrings.decode("", "")
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).b(k3.g_2())
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).b(p6.c_2())
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), ChannelApi.codec, null).b(b1.l_2())

            ConfigStrings.decode("", "")
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), MessageApi.codec, null).b(androidx.appcompat.widget.d_2())
            sh.b_2<Any?>(messenger, ConfigStrings.decode("", ""), MessageApi.codec, null).b(md.l0_2())
        }
    }

}
