/*
 * Back handler that forwards each invoke to its GoToBelriTecAction.
 */
package app.uninstall

class GuideBackHandler(callback: GoToBelriTecAction) : () -> Unit {
    @JvmField
    val callback: () -> Unit = callback

    override fun invoke() {
        callback()
    }
}
