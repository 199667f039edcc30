/*
 * Holds one nullable DiskCacheBackend reference shared process-wide, initially null.
 */
package app.monitor

import diskcache.DiskCacheBackend

object ConfigHolder {
    @JvmField
    var cachedConfig: DiskCacheBackend? = null
}
