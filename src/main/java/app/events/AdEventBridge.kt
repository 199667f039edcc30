package app.events

/** Another name of the bridge to the Dart module. */
typealias AdEventBridge = bridge.AnalyticsBridge
