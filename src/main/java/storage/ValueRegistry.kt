package storage

/**
 * Values of the app named by key (the stored install referrer among them).
 */
object ValueRegistry {
    @JvmField
    val values: MutableMap<String, String> = HashMap()
}
