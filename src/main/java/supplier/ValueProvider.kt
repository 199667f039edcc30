package supplier

/**
 * Supplies a value.
 */
interface ValueProvider {
    fun provide(): Any?
}
