/*
 * Runs the JobStarter on each invoke and discards the returned Job.
 */
package app.belritec.ui

import kotlinx.coroutines.Job

class JobLaunchAction(launcher: JobStarter) : () -> Unit {
    private val launcher: () -> Job = launcher

    override fun invoke() {
        launcher.invoke()
    }
}
