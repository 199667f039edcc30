// Stand-in for the Flutter embedding's FlutterLoader: names the app-bundle folder; nothing native is loaded.
package io.flutter.embedding.engine.loader

class FlutterLoader {
    fun findAppBundlePath(): String = "flutter_assets"
}
