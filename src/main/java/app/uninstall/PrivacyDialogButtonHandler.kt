package app.uninstall

class PrivacyDialogButtonHandler(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
