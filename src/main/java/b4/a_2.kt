package b4

import android.content.Context
import androidx.core.content.ContextCompat

// ContextCompat under its obfuscated name
object a_2 {
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
