package b1

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// obfuscated names of Compose runtime types the decompiled detail-page parts use
typealias j_2 = Composer
typealias j3_2<T> = State<T>
typealias g1_2<T> = MutableState<T>
typealias d_2<T> = Applier<T>

/** DisposableEffectResult under its obfuscated name; a() is dispose(). */
interface k0_2 : DisposableEffectResult {
    fun a()
    override fun dispose() = a()
}
