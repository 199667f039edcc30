package g1

import androidx.compose.runtime.MutableState

// MutableState under its other obfuscated name (b1.g1_2)
typealias g1_2<T> = MutableState<T>
