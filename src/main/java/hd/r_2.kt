package hd

import androidx.compose.runtime.Composer

// outlined call: remembers the composite key hash and sets it on the node
object r_2 {
    fun i(hash: Int, composer: Composer, value: Int, block: Any.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
