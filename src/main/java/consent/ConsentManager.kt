package consent

/** The consent session of this run under the splash's name. */
typealias ConsentManager = app.consent.SessionHolder
