package app.settings

/**
 * Remote switch of the protect-permission promo (MainViewModel.maybeShowPromo). No remote
 * config is fetched, so the switch stays at its default.
 */
object PromoConfig {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
