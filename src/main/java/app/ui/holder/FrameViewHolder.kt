/*
 * A RecyclerView view holder whose item view is a bare FrameLayout, exposed as container.
 */
package app.ui.holder

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class FrameViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)
