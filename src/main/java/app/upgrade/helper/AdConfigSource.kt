package app.upgrade.helper

/**
 * The update source the upgrade checker creates (the in-app update wrapper).
 */
open class AdConfigSource
