package app.ads

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A self-loading native banner under the names its pages use: [getAdText] is the unit id,
 * [getPlacementKey] the key, [Content] the banner slot, [prepare] an early load.
 */
abstract class AdController(adUnitId: String) : BannerAd(adUnitId) {

    open fun getPlacementKey(): String = ""

    open fun getAdText(context: Context): String = ""

    override fun resolveAdText(context: Context): String = getAdText(context)

    override val bannerAdId: String
        get() = getPlacementKey()

    val adName: String
        get() = placement

    fun prepare(context: Context) {
        if (context is Activity) loadAd(context)
    }

    @Composable
    fun Content(modifier: Modifier, shape: RoundedCornerShape, isShowRunnable: Boolean?) {
        renderBanner(modifier, shape, isShowRunnable)
    }

    /** [Content] for the lowered callers (the uninstall pages): the Composer and its flags come last. */
    fun Content(modifier: Modifier, shape: RoundedCornerShape, isShowRunnable: Boolean?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { Content(modifier, shape, isShowRunnable) }
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
