@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package j2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf

// adapter: materializerOf(modifier), the content of a layout node, as a plain function taking the Composer.
// It is called through ComposableLambda: a cast to a Kotlin function type checks the arity of the first
// FunctionN a ComposableLambda implements (2) and fails.
object p_2 {
    fun a(modifier: Modifier): (SkippableUpdater<Any>, Composer, Int) -> Unit {
        val content = materializerOf(modifier) as ComposableLambda
        return { updater, composer, changed -> content.invoke(updater, composer, changed) }
    }
}
