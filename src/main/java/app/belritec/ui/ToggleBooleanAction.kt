package app.belritec.ui

internal class ToggleBooleanAction(
    private val toggleState: b1.g1_2<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        toggleState.setValue(!toggleState.getValue())
    }
}
