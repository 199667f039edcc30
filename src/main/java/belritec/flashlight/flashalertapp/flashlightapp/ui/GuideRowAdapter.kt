/*
 * Lets a caller that holds a Composer draw GuideRow: the row is wrapped in a composable lambda,
 * which is invoked as a function of Composer and Int with 1 as the change flags.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString

// adapter: GuideRow (MainGuideKt) called with an explicit Composer by GuideItemRenderer
@JvmName("GuideRowWithComposer")
fun GuideRow(text: AnnotatedString, onClick: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { GuideRow(text, onClick) }
    @Suppress("UNCHECKED_CAST")
    (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
}
