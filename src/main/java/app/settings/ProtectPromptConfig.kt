package app.settings

/**
 * Remote switch of the protect-permission prompt (MainViewStatsReporter). No remote config is
 * fetched, so the switch stays at its default.
 */
object ProtectPromptConfig {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
