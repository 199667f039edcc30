/*
 * Draws the flash switch row of a lazy list: a centred caption whose wording follows the current
 * flash state, above a centred CustomSwitch bound to that same state. Taps on the switch go to a
 * FlashSwitchClickHandler, which writes the shared switch and selection states. Because the
 * caption reads flashEnabled, it recomposes whenever that state changes.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alert.AlertType
import app.ui.switches.CustomSwitch
import app.ui.switches.LocaleStrings
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.theme.InterFonts

@Composable
internal fun LazyItemScope.FlashSwitchItem(
    flashEnabled: State<Boolean?>,
    context: Context,
    switchOn: MutableState<Boolean>,
    selectedAlert: MutableState<AlertType>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
            .padding(top = 15.dp)
    ) {
        // flashEnabled.value must not be null here, or the non-null assertion throws
        // NullPointerException; true picks turn_on and false picks turn_off.
        val id = if (flashEnabled.value!!) R.string.turn_on else R.string.turn_off
        // The chosen phrase is resolved first and then passed as the format argument of the outer
        // resource string.
        Text(
            text = LocaleStrings.stringResource(2131820897, LocaleStrings.stringResource(id)),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.Center)
                .padding(bottom = 9.dp),
            style = InterFonts.baseStyle.copy(color = Color.White, fontSize = 18.sp)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            // The cast only changes the static type, so the switch gets the same state object and
            // follows flashEnabled. The numeric arguments are sizes in dp, passed by position.
            CustomSwitch(
                Modifier,
                80.dp,
                44.dp,
                1.5.dp,
                2.5.dp,
                flashEnabled as State<Boolean>,
                FlashSwitchClickHandler(
                    context,
                    switchOn,
                    selectedAlert
                )
            )
        }
    }
}
