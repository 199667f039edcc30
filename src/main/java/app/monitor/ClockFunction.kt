/*
 * Supplies the current wall-clock time in epoch milliseconds.
 */
package app.monitor

internal object ClockFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
