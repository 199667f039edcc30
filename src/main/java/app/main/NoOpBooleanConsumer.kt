/*
 * Singleton (Boolean) -> Unit that ignores the value it receives.
 */
package app.main

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
