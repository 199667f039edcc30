package adlog

/**
 * Callbacks for ad log lines; none registered.
 */
class AdLogCallbacks
