package app.belritec.ui

import ui.k1_2

/** 执行动作回调 */
internal class ActionLambda(
    val action: Function0<k1_2>,
) : Function0<Unit> {

    override operator fun invoke() {
        // The returned k1_2 is discarded. This wrapper only adapts the call to return Unit.
        action.invoke()
    }
}
