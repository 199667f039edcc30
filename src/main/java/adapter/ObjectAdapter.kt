package adapter

/**
 * Adapts one object to another.
 */
interface ObjectAdapter {
    fun adapt(o: Any?): Any?
}
