/*
 * Callback contract through which drawable loads, removals and updates are reported, each drawable
 * possibly null.
 */
package app.upgrade.drawable

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onDrawableLoaded(drawable: Drawable?)
    fun onDrawableRemoved(drawable: Drawable?)
    fun onDrawableUpdated(drawable: Drawable?)
}
