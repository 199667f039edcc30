package app.uninstall

import b1.g1_2
import kotlin.jvm.internal.Lambda

class SetReasonDontKnowHowToUse(
    val state: g1_2<Int>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        state.value = 2
    }
}
