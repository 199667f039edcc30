package camera

import kotlinx.coroutines.Job

/** Waits for a running flash job (FlashService) to finish. */
object CameraSessionHelper {

    suspend fun join(job: Job) {
        job.join()
    }
}
