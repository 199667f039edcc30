/*
 * Arrow click handler that forwards each invoke to its GoToBelriTecAction.
 */
package app.uninstall

class GuideBackButtonHandler(callback: GoToBelriTecAction) : () -> Unit {
    @JvmField
    val callback: () -> Unit = callback

    override fun invoke() {
        callback()
    }
}
