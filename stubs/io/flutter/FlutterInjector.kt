// Stand-in for the Flutter embedding's FlutterInjector: hands out the stand-in FlutterLoader.
package io.flutter

import io.flutter.embedding.engine.loader.FlutterLoader

class FlutterInjector private constructor(private val loader: FlutterLoader) {

    fun flutterLoader(): FlutterLoader = loader

    companion object {
        private val instance = FlutterInjector(FlutterLoader())

        @JvmStatic
        fun instance(): FlutterInjector = instance
    }
}
