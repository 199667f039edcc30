/*
 * Renders one row of a lazy list of alert types. It takes the entry at the given index, sets the
 * row's padding by which type that entry is, and gives a FeatureItem a click handler bound to the
 * caller's switch and selection states.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.alert.AlertType

@Composable
internal fun LazyItemScope.AlertTypeListItems(
    alertTypes: MutableState<List<AlertType>>,
    context: Context,
    switchOn: MutableState<Boolean>,
    selectedAlert: MutableState<AlertType>,
    index: Int
) {
    val all = alertTypes.value
    // index must lie within the list; an index past the end throws IndexOutOfBoundsException.
    val alertType = all[index]
    val startPadding = 19.dp
    // The first and last entries get extra space towards the list edges
    val topPadding =
        if (alertType == AlertType.IncomingCalls) 32.dp else 12.dp
    // For example, IncomingCalls gets 32dp top and 0dp bottom, Notification gets 12dp top and 32dp
    // bottom, and any other type gets 12dp top and 0dp bottom.
    val bottomPadding =
        if (alertType == AlertType.Notification) 32.dp else 0.dp
    FeatureItem(
        alertType,
        PaddingValues(
            start = startPadding,
            top = topPadding,
            end = startPadding,
            bottom = bottomPadding
        ),
        AlertTypeClickHandler(
            alertType,
            context,
            switchOn,
            selectedAlert
        )
    )
}
