package app.belritec.ui

/**
 * Wraps a modifier with a click that is gated by a remembered Boolean flag, together with an
 * effect keyed on that flag.
 */
class ComposedClickableModifier(
    private val durationMillis: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : (androidx.compose.ui.e_2, b1.j_2, Int) -> androidx.compose.ui.e_2 {

    override fun invoke(modifier: androidx.compose.ui.e_2, composer: b1.j_2, changed: Int): androidx.compose.ui.e_2 {
        composer.f(-519024481)

        composer.f(-492369756)
        var tempVal = composer.g()
        val emptySlot = b1.j_2.a_2.a
        if (tempVal == emptySlot) {
            // The flag starts as !enabled. When enabled is false, canClick is false from the first
            // frame.
            tempVal = a8.s.L(!enabled)
            composer.A(tempVal)
        }
        composer.E()
        val required = tempVal as b1.g1_2<Boolean>

        val enabledNow = isOn(required)
        val duration = durationMillis
        composer.f(511388516)

        val tempChanged = composer.G(required)
        val durationChanged = composer.G(duration) or tempChanged
        tempVal = composer.g()
        // The effect is rebuilt when the duration or the flag holder changes, so it never keeps a
        // stale duration.
        if (durationChanged || tempVal == emptySlot) {
            tempVal = ClickCooldownEffect(duration, required, null)
            composer.A(tempVal)
        }

        composer.E()
        b1.n0_2.d(enabledNow, tempVal as suspend (ui.c0_2) -> Unit, composer)

        // A click is accepted only while enabled is true and the flag is off.
        val canClick = enabled && !isOn(required)

        composer.f(511388516)

        val lockChanged = composer.G(required)
        val onClick = this.onClick
        val clickChanged = lockChanged or composer.G(onClick)
        tempVal = composer.g()
        // The action is rebuilt when the flag holder or onClick changes, so it always calls the
        // current onClick.
        if (clickChanged || tempVal == emptySlot) {
            tempVal = ThrottledClickAction(onClick, required)
            composer.A(tempVal)
        }

        composer.E()
        val clickAction = tempVal as () -> Unit

        // 6 and 1 is 0, so clickEnabled always equals canClick.
        val clickEnabled = if ((6 and 1) == 0) canClick else true
        val inspectorInfo = androidx.compose.ui.platform.i2_2.a_5
        val clickable = l0.r_2(clickEnabled, null, null, clickAction)

        val result = androidx.compose.ui.b_2(inspectorInfo, clickable)
        composer.E()

        return result
    }

    companion object {
        @JvmStatic
        fun isOn(required: b1.g1_2<Boolean>): Boolean {
            return required.value
        }
    }
}
