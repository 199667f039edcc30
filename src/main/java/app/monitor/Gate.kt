package app.monitor

import coil.size.Size

/**
 * Whether hardware bitmaps may be used: at all, and for an image of a given size.
 */
interface Gate {
    fun isEnabled(): Boolean

    fun accepts(size: Size): Boolean
}
