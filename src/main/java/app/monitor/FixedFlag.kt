/*
 * Answers both Gate checks with the constructor's constant, whatever the size.
 */
package app.monitor

import coil.size.Size as ImageSize

class FixedFlag(@JvmField val enabled: Boolean) : Gate {
    override fun isEnabled(): Boolean = enabled
    override fun accepts(size: ImageSize): Boolean = enabled
}
