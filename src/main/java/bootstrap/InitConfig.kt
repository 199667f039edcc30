/*
 * Supplies FlutterInitializer's startup settings: the launch arguments for Dart and an
 * ActionHandler that maps an action path to one of several ad placements. The handler either shows
 * the matching placement or reports whether it is ready. Keys are compared in a fixed order and
 * the first match wins, so two placements sharing a key would leave the later one unreachable.
 * resolveName reads from ConfigProvider, and isVersionChanged compares a stored bridge property
 * with an expected value.
 */
package bootstrap

import android.app.Application
import android.content.Context

import bridge.ActionHandler
import bridge.AnalyticsBridge

import app.ads.CurrentActivityHolder
import placements.ExtraPlacement
import placements.InlinePlacement
import placements.MainPlacement
import placements.OverlayPlacement
import placements.PopupPlacement
import placements.ReturnPlacement
import placements.SidePlacement
import placements.StartPlacement

import app.permission.ConfigStrings

import remoteconfig.ConfigProvider

object InitConfig {

    /**
     * Default arguments passed to the Dart entrypoint.
     */
    val defaultArgs: List<String> = listOf(
        ConfigStrings.decode("", ""),
        ConfigStrings.decode("", ""),
        ConfigStrings.decode("", "")
    )

    /**
     * Handler registered with [AnalyticsBridge].
     */
    val handler = object : ActionHandler {

        override fun handleAction(application: Application, path: String) {
            ConfigStrings.decode("", "")
            ConfigStrings.decode("", "")

            // With no current activity, nothing is shown and the path is dropped.
            val context = CurrentActivityHolder.current ?: return

            // Only the first matching branch runs, and a path that matches no key does nothing.
            if (path == ConfigStrings.decode("", "")) {
                StartPlacement.instance.show(context)
            } else if (path == ConfigStrings.decode("", "")) {
                MainPlacement.placement.show(context)
            } else if (path == SidePlacement.key) {
                SidePlacement.placement.show(context)
            } else if (path == ExtraPlacement.key) {
                ExtraPlacement.placement.show(context)
            } else if (path == InlinePlacement.instance.key()) {
                InlinePlacement.instance.show(context)
            } else if (path == OverlayPlacement.instance.key()) {
                OverlayPlacement.instance.show(context)
            } else if (path == PopupPlacement.instance.key()) {
                PopupPlacement.instance.show(context)
            } else if (path == ReturnPlacement.instance.key()) {
                ReturnPlacement.instance.show(context)
            }
        }

        override fun isEnabled(context: Context, nextAction: String): Boolean {
            ConfigStrings.decode("", "")
            ConfigStrings.decode("", "")

            return when (nextAction) {
                // The branch conditions are not constants, so they are tested in order at runtime;
                // the first case always yields false, whatever any placement's state. An unknown
                // action also yields false.
                ConfigStrings.decode("", "") -> false
                ConfigStrings.decode("", "") -> MainPlacement.placement.isReady()
                SidePlacement.key -> SidePlacement.placement.isReady()
                ExtraPlacement.key -> ExtraPlacement.placement.isReady()
                InlinePlacement.instance.key() -> InlinePlacement.instance.isReady()
                OverlayPlacement.instance.key() -> OverlayPlacement.instance.isReady()
                PopupPlacement.instance.key() -> PopupPlacement.instance.isReady()
                ReturnPlacement.instance.key() -> ReturnPlacement.instance.isReady()
                else -> false
            }
        }

        override fun resolveName(application: Application, name: String): String {
            // Delegates to ConfigProvider with an empty default for names it has no value for.
            return ConfigProvider.getString(name, "")
        }

        // Nothing to reset; the handler keeps no state of its own.
        override fun reset() {
        }
    }

    /**
     * Returns false only when the stored property equals the expected value.
     */
    fun isVersionChanged(): Boolean {
        return try {
            val key = ConfigStrings.decode("", "")
            // The cast is nullable, so a missing property gives null, which differs from the
            // expected value and returns true. A non-string value throws, is caught below, and
            // also returns true.
            val savedVersion = AnalyticsBridge.properties[key] as String?
            ConfigStrings.decode("", "") != savedVersion
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }
}
