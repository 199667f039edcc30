/*
 * Singleton () -> Unit that does nothing when invoked.
 */
package app.main

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
