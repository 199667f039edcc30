package toast

import android.os.Handler
import android.os.Looper

/** Toast helper state: the last message shown (a repeat is skipped until [ToastResetTask] clears it). */
object ToastUtils {
    @Volatile
    var lastMessage: String? = null

    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
