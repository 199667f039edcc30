package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import belritec.flashlight.flashalertapp.flashlightapp.R

/** Views of layout/activity_permission_guild_dialog_style.xml that PermissionGuildDialogActivity binds. */
class ActivityPermissionGuildDialogStyleBinding(
    val root: View,
    val tvTitle: TextView,
    val btn: TextView,
    val ivHand: ImageView,
    val ivSwitch: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPermissionGuildDialogStyleBinding =
            bind(inflater.inflate(R.layout.activity_permission_guild_dialog_style, null, false))

        fun bind(root: View): ActivityPermissionGuildDialogStyleBinding = ActivityPermissionGuildDialogStyleBinding(
            root,
            root.findViewById<TextView>(R.id.tvTitle)!!,
            root.findViewById<TextView>(R.id.btn)!!,
            root.findViewById<ImageView>(R.id.ivHand)!!,
            root.findViewById<ImageView>(R.id.ivSwitch)!!
        )
    }
}
