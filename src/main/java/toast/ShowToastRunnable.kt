package toast

import android.content.Context
import android.widget.Toast

/** Shows [message] as a short toast. */
class ShowToastRunnable(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
