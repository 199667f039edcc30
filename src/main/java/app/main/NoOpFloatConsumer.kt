/*
 * Singleton (Float) -> Unit that ignores the value it receives.
 */
package app.main

object NoOpFloatConsumer : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
