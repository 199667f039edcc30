package rate.dialog

/** Receiver of the rate dialog's result (RateDialog.callback). */
interface RateResultListener
