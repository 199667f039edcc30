package tj

import android.util.Log

/** Timber-like logger under its obfuscated name: `a_2.a` is the shared tree. */
class a_2 {
    class Tree {
        /** debug line */
        fun a(message: String) {
            Log.d(TAG, message)
        }

        /** error */
        fun c(throwable: Throwable) {
            Log.e(TAG, throwable.message ?: throwable.toString(), throwable)
        }

        /** error line */
        fun e(message: String) {
            Log.e(TAG, message)
        }
    }

    companion object {
        private const val TAG = "Timber"

        @JvmField
        val a = Tree()
    }
}
