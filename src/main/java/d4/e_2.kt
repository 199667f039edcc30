package d4

import androidx.compose.runtime.Composer

// a new layout node takes the composite key hash (remembered, then set on the node)
object e_2 {
    fun a(key: Int, composer: Composer, hash: Int, block: Any.(Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(hash, block)
    }
}
