package k0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

// adapter: animateFloatAsState(target, spec, label) called with an explicit Composer
object g_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(targetValue: Float, animationSpec: AnimationSpec<Float>, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> {
        val content: @Composable () -> State<Float> = { animateFloatAsState(targetValue, animationSpec, label = label) }
        return (content as Any as (Composer, Int) -> State<Float>).invoke(composer, 1)
    }
}
