package j1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// ComposableLambda under its obfuscated name; a_2(key, block, tracked) builds one
typealias a_2 = ComposableLambda

fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
