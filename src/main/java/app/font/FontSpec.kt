package app.font

/**
 * One font of a font list: its unique key and whether it is already loaded.
 */
interface FontSpec {
    fun key(): String
    fun isLoaded(): Boolean
}
