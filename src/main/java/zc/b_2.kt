@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package zc

import androidx.compose.runtime.updateChangedFlags

// updateChangedFlags under its obfuscated name
object b_2 {
    fun h(flags: Int): Int = updateChangedFlags(flags)
}
