package app.belritec.ui

import kotlinx.coroutines.Job

/** 执行动作回调 */
internal class ActionLambda(
    val action: Function0<Job>,
) : Function0<Unit> {

    override operator fun invoke() {
        // The returned Job is discarded. This wrapper only adapts the call to return Unit.
        action.invoke()
    }
}
