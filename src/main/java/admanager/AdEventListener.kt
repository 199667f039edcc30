package admanager

/** Load events of a native card's ad: the same as a banner's. */
typealias AdEventListener = nativead.NativeAdLoadCallback
