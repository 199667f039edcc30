package app.ads

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Helpers of the decompiled language-guide card (LanguageGuideCard).

/** Makes sure the ad SDK is set up for the activity showing a card. */
object AdActivityHelper {
    fun bind(activity: Activity) = AdSettings.checkContext(activity)
}

/** The language-guide card's slot under the name the language page calls it by. */
object LanguageBannerAd {
    @Composable
    fun Content() {
        LanguageGuideCard.INSTANCE.renderContent(currentComposer, 0)
    }
}
