/*
 * Singleton () -> Unit whose invoke returns at once without effect.
 */
package app.main

object EmptyRunnable : () -> Unit {
    override fun invoke() {}
}
