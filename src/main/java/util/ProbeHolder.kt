package util

/** Holds the object the share row touches before its checks. */
object ProbeHolder {
    val probe: Any = Any()
}
