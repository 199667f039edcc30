package app.uninstall

class PrivacyDialogHandler(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
