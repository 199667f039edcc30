@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ads

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer

// Names the decompiled language-guide card (LanguageGuideCard, LottieBannerFactory,
// BannerPaddingAction) calls, joined to the real API.

// Composer members under their obfuscated names
fun Composer.s(): Boolean = skipping
@Suppress("UNUSED_PARAMETER")
fun Composer.S(unused: Boolean) = endReplaceableGroup()
fun Composer.O(): CompositionLocalMap = currentCompositionLocalMap

/** The restart block of a scope: set through updateScope. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = error("write-only")
    set(block) = updateScope(block)

/** MutableState.value set in call form. */
fun <T> MutableState<T>.setValue(newValue: T) {
    value = newValue
}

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

/** Composer.Empty, reached as `j_2.a_2.a` (j_2 is Composer). */
object ComposerEmpty {
    val a: Any = Composer.Empty
}

val Composer.Companion.a_2: ComposerEmpty
    get() = ComposerEmpty
