package yh

// Iterable.first() under its obfuscated name
object q_2 {
    fun <T> X(items: Iterable<T>): T = items.first()
}
