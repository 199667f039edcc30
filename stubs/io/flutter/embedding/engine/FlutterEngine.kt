// Stand-in for the Flutter embedding's FlutterEngine: holds a DartExecutor; no engine or Dart code runs.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(context: Context) {
    val dartExecutor: DartExecutor = DartExecutor(FlutterJNI(), context.assets)

    fun destroy() {}
}
