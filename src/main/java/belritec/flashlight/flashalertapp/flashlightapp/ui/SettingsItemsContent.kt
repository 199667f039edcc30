/*
 * Builds the settings card of a lazy list as a column of clickable rows. Each row gets its own
 * action object built from the activity and view model. flagState shapes the layout: while it is
 * false, the rate row leads the card; once it is true, the privacy row becomes the first row.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.theme.BrandColors
import app.viewmodel.MainViewModel

/**
 * Settings card with the rate, privacy policy, share and feedback rows.
 * The rate row is shown only while flagState is false.
 */
class SettingsItemsContent(
    private val flagState: MutableState<Boolean>,
    private val viewModel: MainViewModel,
    private val activity: Activity
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Background, then clip, with the same 12dp shape, so the rows and their ripples stay
        // inside the rounded card.
        val boxModifier = Modifier
            .padding(top = 25.dp)
            .background(BrandColors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))

        Column(modifier = boxModifier) {
            // Reading flagState.value here makes the column recompose when the flag changes, which
            // adds or removes this row.
            if (!flagState.value) {
                SettingsClickRow(
                    iconRes = R.drawable.icon_set_rate,
                    textRes = R.string.settings_score_us,
                    padding = PaddingValues(start = 17.dp, top = 24.dp, end = 17.dp, bottom = 20.dp),
                    showDivider = true,
                    onClick = RateClickAction(activity, viewModel)
                )
            }

            // Top padding is 24dp when this row is first and 20dp when it follows the rate row, so
            // the card's top inset stays 24dp in both layouts.
            val privacyPadding = if (flagState.value) {
                PaddingValues(start = 17.dp, top = 24.dp, end = 17.dp, bottom = 20.dp)
            } else {
                PaddingValues(start = 17.dp, top = 20.dp, end = 17.dp, bottom = 20.dp)
            }

            val privacyAction = OpenPolicyAction(activity, viewModel)
            SettingsClickRow(
                iconRes = R.drawable.icon_set_privacy,
                textRes = R.string.settings_privacy_policy,
                padding = privacyPadding,
                showDivider = true,
                onClick = privacyAction
            )

            // Middle rows use 20dp top and bottom padding with a divider, which keeps the spacing
            // between rows even.
            SettingsClickRow(
                iconRes = R.drawable.icon_set_share,
                textRes = R.string.settings_share,
                padding = PaddingValues(start = 17.dp, top = 20.dp, end = 17.dp, bottom = 20.dp),
                showDivider = true,
                onClick = FeedbackIntentAction(activity, viewModel)
            )

            // The last row has a 25dp bottom and no divider, which closes the card.
            val feedbackPadding = PaddingValues(
                start = 17.dp,
                top = 20.dp,
                end = 17.dp,
                bottom = 25.dp
            )

            // FeedbackLambda runs its signature comparison before it opens the feedback screen.
            val feedbackAction = FeedbackLambda(activity, viewModel)
            SettingsClickRow(
                iconRes = R.drawable.icon_set_feedback,
                textRes = R.string.settings_feedback,
                padding = feedbackPadding,
                showDivider = false,
                onClick = feedbackAction
            )
        }
    }
}
