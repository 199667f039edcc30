package ads

/** The ad a new user meets first: the guide's banner ([app.ads.BannerAdPlacement]), preloaded by the splash. */
object AdLoaders {
    val loader get() = app.ads.BannerAdPlacement
}
