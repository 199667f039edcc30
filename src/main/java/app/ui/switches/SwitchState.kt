package app.ui.switches

/** While enabled, AdLauncher shows no interstitial. Nothing in the tree switches it on. */
object SwitchState {
    var enabled: Boolean = false
}
