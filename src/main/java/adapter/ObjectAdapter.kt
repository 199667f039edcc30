package adapter

/**
 * Adapts one object to another.
 */
interface ObjectAdapter {
    fun zza(o: Any?): Any?
}
