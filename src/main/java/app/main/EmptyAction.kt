/*
 * Shared do-nothing () -> Unit, passed to the SplashPage analytics event.
 */
package app.main

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
