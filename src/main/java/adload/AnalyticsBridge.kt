package adload

/** Another name of the bridge to the Dart module. */
typealias AnalyticsBridge = bridge.AnalyticsBridge

/** Another name of a native ad slot registered with the bridge. */
typealias AdLoadCallback = bridge.AdLoadCallback
