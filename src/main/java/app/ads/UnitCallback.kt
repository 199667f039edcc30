/*
 * A shared no-op () -> Unit to pass where a callback is required.
 */
package app.ads

object UnitCallback : () -> Unit {
    override fun invoke() {}
}
