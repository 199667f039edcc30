package a8

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

// mutableStateOf, tween and Modifier.clip under their obfuscated names
object s {
    fun <T> L(value: T): MutableState<T> = mutableStateOf(value)
    fun W(durationMillis: Int, easing: Any?, mask: Int): AnimationSpec<Float> = tween(durationMillis)
    fun t(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
