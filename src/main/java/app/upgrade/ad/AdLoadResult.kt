package app.upgrade.ad

/**
 * An ad loaded for the upgrade dialog; none is loaded here.
 */
open class AdLoadResult
