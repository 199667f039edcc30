package app.belritec.ui

/**
 * The value that launcher returns is discarded, so invoke returns Unit.
 */
class JobLaunchAction(launcher: JobStarter) : () -> Unit {
    private val launcher: () -> ui.k1_2 = launcher

    override fun invoke() {
        launcher.invoke()
    }
}
