// Stand-in for the Flutter embedding's FlutterJNI (the native engine's interface): no native engine is loaded, so a bundle run does nothing.
package io.flutter.embedding.engine

import android.content.res.AssetManager

class FlutterJNI {
    fun runBundleAndSnapshotFromLibrary(
        bundlePath: String,
        entrypointFunctionName: String?,
        pathToEntrypointFunction: String?,
        assetManager: AssetManager,
        entrypointArgs: List<String>?
    ) {}
}
