package supplier

/**
 * Supplies a value.
 */
interface ValueProvider {
    fun zza(): Any?
}
