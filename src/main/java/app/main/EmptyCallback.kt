/*
 * Stateless singleton () -> Unit whose invoke does nothing at all.
 */
package app.main

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
