// Stand-in for the Flutter embedding's DartExecutor: a BinaryMessenger that records the entrypoint start; no Dart code runs.
package io.flutter.embedding.engine.dart

import android.content.res.AssetManager
import android.util.Log
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.plugin.common.BinaryMessenger

class DartExecutor(val flutterJNI: FlutterJNI, val assetManager: AssetManager) : BinaryMessenger {
    var isExecutingDart: Boolean = false

    fun executeDartEntrypoint(entrypoint: DartEntrypoint) {
        executeDartEntrypoint(entrypoint, null)
    }

    fun executeDartEntrypoint(entrypoint: DartEntrypoint, dartEntrypointArgs: List<String>?) {
        if (isExecutingDart) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
            return
        }
        // Always passes a null library path, and this JNI runs nothing, though the executor then
        // counts as running.
        flutterJNI.runBundleAndSnapshotFromLibrary(entrypoint.pathToBundle, entrypoint.dartEntrypointFunctionName, null, assetManager, dartEntrypointArgs)
        isExecutingDart = true
    }

    class DartEntrypoint(
        @JvmField val pathToBundle: String,
        @JvmField val dartEntrypointFunctionName: String
    )
}
