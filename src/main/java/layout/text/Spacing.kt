/*
 * Spacing step used when shrinking text; Sp defaults to 1.
 */
package layout.text

sealed class Spacing(open val step: Float) {
    data class Sp(override val step: Float = 1f) : Spacing(step)
}
