/*
 * A shared zero-argument callback whose invoke does nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
