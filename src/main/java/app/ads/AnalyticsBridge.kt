package app.ads

/** Another name of the bridge to the Dart module. */
typealias AnalyticsBridge = bridge.AnalyticsBridge
