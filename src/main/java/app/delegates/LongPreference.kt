package app.delegates

import delegates.LongDelegate

/** Long preference (commit, key, default), as AppSettings declares it. */
class LongPreference(commit: Boolean, key: String, defaultValue: Long) :
    LongDelegate(commit, key, defaultValue)
