/*
 * Shares ClockFunction as a clock returning current epoch milliseconds.
 */
package app.monitor

object ClockHolder {
    @JvmField
    val clock: () -> Long = ClockFunction
}
