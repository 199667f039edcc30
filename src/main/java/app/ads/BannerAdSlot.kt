package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A page's two-card slot ([showAdBannerAdaptive]) under the name the pages call it by: the cards
 * are named by their classes (their companions hold the instances), [compact] is the slide
 * direction (false: the slot slides down as it collapses), [placement] the bridge's event name.
 */
@Composable
fun BannerAd(
    modifier: Modifier,
    compact: Boolean?,
    placement: String,
    primaryCard: PrimaryAdCard.Companion,
    secondaryCard: SecondaryAdCard.Companion
) {
    showAdBannerAdaptive(
        modifier,
        animateUp = compact,
        eventName = placement,
        primaryAd = primaryCard.INSTANCE,
        secondaryAd = secondaryCard.INSTANCE
    )
}
