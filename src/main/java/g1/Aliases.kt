package g1

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Compose state types under their other obfuscated names (b1.g1_2, b1.j3_2)
typealias g1_2<T> = MutableState<T>
typealias j3_2<T> = State<T>
typealias e1_2 = MutableFloatState
