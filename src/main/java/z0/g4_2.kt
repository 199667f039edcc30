@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package z0

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// adapter: androidx.compose.material.Text (String: b, AnnotatedString: c) called with an explicit
// Composer; bit i of defaults leaves parameter i at its default
object g4_2 {
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int
    ) = text(AnnotatedString(text), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, defaults)

    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // the AnnotatedString form has inlineContent at 15, so onTextLayout and style sit one bit higher
        val shifted = (defaults and 0x7fff) or ((defaults shr 1) and (0x3 shl 15))
        text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
            textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, shifted,
            if (defaults and (1 shl 15) != 0) null else inlineContent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun text(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, defaults: Int,
        inlineContent: Map<String, InlineTextContent>? = null
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                color = if (d(2)) Color.Unspecified else Color(color.toULong()),
                fontSize = if (d(3)) TextUnit.Unspecified else TextUnit(fontSize),
                fontStyle = if (d(4)) null else fontStyle,
                fontWeight = if (d(5)) null else fontWeight,
                fontFamily = if (d(6)) null else fontFamily,
                letterSpacing = if (d(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
                textDecoration = if (d(8)) null else textDecoration,
                textAlign = if (d(9)) null else textAlign,
                lineHeight = if (d(10)) TextUnit.Unspecified else TextUnit(lineHeight),
                overflow = if (d(11)) TextOverflow.Clip else TextOverflow(overflow),
                softWrap = if (d(12)) true else softWrap,
                maxLines = if (d(13)) Int.MAX_VALUE else maxLines,
                minLines = if (d(14)) 1 else minLines,
                inlineContent = inlineContent ?: emptyMap(),
                onTextLayout = if (d(15) || onTextLayout == null) ({}) else onTextLayout,
                style = if (d(16) || style == null) LocalTextStyle.current else style
            )
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
