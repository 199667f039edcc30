/*
 * Lets code that holds a Composer, rather than code inside a @Composable function, call Compose
 * UI. Each method wraps the target call in a @Composable lambda, casts that lambda to the
 * (Composer, Int) function the Compose compiler turns it into, and runs it on the given composer.
 * The work therefore lands in the caller's composition at the caller's current position. Anything
 * the wrapped call remembers (LiveData state, animations, painters, measure policies) takes the
 * caller's slots, so these calls must come in the same order on every recomposition. The
 * file-level suppressions allow the unchecked function casts and access to internal Compose
 * members, such as the TextUnit and TextOverflow constructors and the foundation measure-policy
 * functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package compose

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Colors
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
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
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.widget.GuideImage
import kotlinx.coroutines.CoroutineScope

/**
 * Composables called with an explicit Composer, as the lowered (decompiled) Compose code calls them: each builds
 * a composable lambda and invokes it with the caller's composer. Where a call has `defaults`, bit i of it leaves
 * parameter i at the composable's default.
 */
object Composables {
    /** Spacer(modifier) */
    fun spacer(modifier: Modifier, composer: Composer) {
        // Casting through Any lets the compiler accept a cast between otherwise unrelated function
        // types. Like most methods here, it passes the constant 1 as the changed argument rather
        // than bits taken from the caller.
        val content: @Composable () -> Unit = { Spacer(modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** LiveData.observeAsState() */
    fun <T> observeAsState(liveData: LiveData<T>, changed: Int, composer: Composer): State<T?> {
        // The State starts at the LiveData's current value and is then updated by an observer
        // bound to the composition's lifecycle owner; the observer is removed when this call
        // leaves the composition.
        val content: @Composable () -> State<T?> = { liveData.observeAsState() }
        return (content as Any as (Composer, Int) -> State<T?>).invoke(composer, 1)
    }

    /** LaunchedEffect(key1, block) */
    fun launchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
        // The block is launched when this call first enters the composition. It is cancelled and
        // relaunched when a later composition passes a different key1, and cancelled for good when
        // the call leaves.
        val content: @Composable () -> Unit = { LaunchedEffect(key1, block) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** AndroidView(factory, modifier) */
    fun <T : View> androidView(factory: (Context) -> T, modifier: Modifier, update: ((T) -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        // The factory receives the composition's Context and runs once for the node, not on every
        // recomposition.
        val content: @Composable () -> Unit = { androidx.compose.ui.viewinterop.AndroidView(factory, modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** androidx.activity.compose.BackHandler(enabled, onBack) */
    fun backHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        // Bit 0 of defaults stands for enabled: when it is set, the handler is on whatever was
        // passed. For example, defaults = 1 with enabled = false still gives true.
        val on = if (defaults and 1 != 0) true else enabled
        // While on is true and this call stays in the composition, a back press goes to onBack
        // instead of the activity's default handling.
        val content: @Composable () -> Unit = { BackHandler(on, onBack) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** animateFloatAsState(target, spec, label) */
    fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float>, label: String, composer: Composer, changed: Int, defaults: Int): State<Float> {
        // The first call starts the State at targetValue without animating; later calls with a new
        // target animate toward it through animationSpec.
        val content: @Composable () -> State<Float> = { animateFloatAsState(targetValue, animationSpec, label = label) }
        return (content as Any as (Composer, Int) -> State<Float>).invoke(composer, 1)
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) */
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) {
        // Bit n of defaults marks parameter n in Image's order, with painter as 0. Bits 0 and 1
        // are never consulted, so painter and contentDescription are always used as given.
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // A null modifier, alignment or content scale falls back to the same value its default bit
        // gives. Example: defaults = 52 (bits 2, 4 and 5) yields Modifier, ContentScale.Fit and
        // alpha 1f, while alignment and colorFilter come from the arguments.
        val content: @Composable () -> Unit = {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                alignment = if (d(3) || alignment == null) Alignment.Center else alignment,
                contentScale = if (d(4) || contentScale == null) ContentScale.Fit else contentScale,
                alpha = if (d(5)) 1f else alpha,
                colorFilter = if (d(6)) null else colorFilter
            )
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** painterResource(id) */
    fun painterResource(id: Int, composer: Composer): Painter {
        // The id is resolved against the composition's current Context and resources, so the
        // Painter follows that Context's configuration.
        val content: @Composable () -> Painter = { painterResource(id) }
        return (content as Any as (Composer, Int) -> Painter).invoke(composer, 1)
    }

    /** Box(modifier) */
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        // With no content lambda, the Box lays out and draws only what the modifier gives it, such
        // as a size or a background.
        val content: @Composable () -> Unit = { Box(modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** the Box measure policy (rememberBoxMeasurePolicy) */
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy {
        // The policy is remembered in the caller's slots and stays the same object while alignment
        // and propagateMinConstraints are unchanged. When propagateMinConstraints is true, the
        // Box's incoming minimum constraints are passed on to its children.
        val content: @Composable () -> MeasurePolicy = { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
        return (content as Any as (Composer, Int) -> MeasurePolicy).invoke(composer, 1)
    }

    /** the Row measure policy (rowMeasurePolicy) */
    fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer): MeasurePolicy {
        // Children are placed along the row by horizontalArrangement, and each child is aligned
        // across the row's height by verticalAlignment.
        val content: @Composable () -> MeasurePolicy = { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
        return (content as Any as (Composer, Int) -> MeasurePolicy).invoke(composer, 1)
    }

    /** the default Column measure policy (Arrangement.Top, Alignment.Start) */
    fun columnMeasurePolicy(composer: Composer): MeasurePolicy {
        // Children are stacked from the top, each aligned to the start edge. Both choices are
        // fixed here, since the method takes no arrangement or alignment.
        val content: @Composable () -> MeasurePolicy = { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
        return (content as Any as (Composer, Int) -> MeasurePolicy).invoke(composer, 1)
    }

    /** LazyColumn(modifier, content); the callers pass the other parameters as defaults (bits 1..7) */
    fun lazyColumn(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int
    ) {
        // LazyColumn expects a lambda with a LazyListScope receiver, while callers hand over a
        // plain function, so the receiver is passed as that function's argument. The items are
        // declared afresh each time this body composes.
        val body: @Composable () -> Unit = { LazyColumn(modifier = modifier, content = { content(this) }) }
        (body as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** a drawable-resource image (app.widget.GuideImage); a null content scale keeps GuideImage's default */
    fun guideImage(drawableRes: Int, modifier: Modifier, contentScale: ContentScale?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            if (contentScale == null) GuideImage(drawableRes, modifier) else GuideImage(drawableRes, modifier, contentScale)
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /**
     * androidx.compose.material.MaterialTheme, as the lowered theme (app.theme.AppTheme.ThemeContent) calls it; a null
     * argument takes MaterialTheme's default.
     */
    fun materialTheme(
        colors: Colors?,
        typography: Typography?,
        shapes: Shapes?,
        content: (Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // A null argument reads MaterialTheme's current value from the enclosing composition.
        // Inside another MaterialTheme it inherits that theme's value; at the top it gets the
        // library defaults. Unlike most methods here, this one forwards the caller's changed bits
        // to the lambda.
        val theme: @Composable () -> Unit = {
            MaterialTheme(
                colors = colors ?: MaterialTheme.colors,
                typography = typography ?: MaterialTheme.typography,
                shapes = shapes ?: MaterialTheme.shapes
            ) {
                // Inside this lambda, currentComposer is the composer the themed content must be
                // composed with; the content receives changed 0.
                content(currentComposer, 0)
            }
        }
        (theme as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * The lowered theme wraps its content in this call inside [materialTheme]: the pages' material3 parts (Surface, ...)
     * take the same colours from it instead of material3's default light scheme.
     */
    fun material3Theme(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        // This reads the material Colors provided by the enclosing materialTheme, so it must run
        // inside that theme. Outside it, MaterialTheme.colors returns the library's default light
        // palette.
        val theme: @Composable () -> Unit = {
            val c = MaterialTheme.colors
            val scheme = if (c.isLight) {
                // isLight picks the base scheme. Only the ten roles named here are copied; every
                // other material3 role, such as tertiary, surfaceVariant or outline, keeps the
                // light scheme's own value.
                lightColorScheme(primary = c.primary, onPrimary = c.onPrimary, secondary = c.secondary, onSecondary = c.onSecondary,
                    background = c.background, onBackground = c.onBackground, surface = c.surface, onSurface = c.onSurface, error = c.error, onError = c.onError)
            } else {
                // The same ten roles are copied over the dark base, so a dark material palette
                // gets dark defaults for the roles that are not copied.
                darkColorScheme(primary = c.primary, onPrimary = c.onPrimary, secondary = c.secondary, onSecondary = c.onSecondary,
                    background = c.background, onBackground = c.onBackground, surface = c.surface, onSurface = c.onSurface, error = c.error, onError = c.onError)
            }
            androidx.compose.material3.MaterialTheme(colorScheme = scheme) {
                // The material3 theme nests inside the material one, so content sees both:
                // material parts read MaterialTheme.colors, and material3 parts read this scheme.
                content(currentComposer, 0)
            }
        }
        (theme as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /** androidx.compose.material.Divider(modifier, color, thickness, startIndent) */
    fun divider(modifier: Modifier, color: Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        // thickness and startIndent arrive as plain floats and are read as dp. For example, a
        // thickness of 1f draws a 1.dp line indented by startIndent dp from the start edge.
        val content: @Composable () -> Unit = { Divider(modifier, color, thickness.dp, startIndent.dp) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** androidx.compose.material.Icon(painter, contentDescription, modifier, tint); bit 3 of defaults leaves the tint at its default */
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        showIcon(painter, description, modifier, if (defaults and 8 != 0) null else Color(tint.toULong()), composer)

    /**
     * This does the same as the Long form but takes a Color directly. Its defaults parameter is 0
     * when omitted, so such a call always keeps the tint passed.
     */
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int = 0) =
        showIcon(painter, description, modifier, if (defaults and 8 != 0) null else tint, composer)

    /**
     * Both icon overloads end here with the tint already resolved; null means the tint's default
     * bit was set.
     */
    private fun showIcon(painter: Painter, description: String?, modifier: Modifier, tint: Color?, composer: Composer) {
        // The fallback is the content colour at the current content alpha, which is the tint
        // Material's Icon uses by default. Passing Color.Unspecified instead would draw the
        // painter with no tint.
        val content: @Composable () -> Unit = {
            Icon(painter, description, modifier, tint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** androidx.compose.material.Text of a String */
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int,
        defaults: Int
    ) = showText(AnnotatedString(text), modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, defaults)

    /** androidx.compose.material.Text of an AnnotatedString */
    fun text(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Map<String, InlineTextContent>?, onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // the AnnotatedString form has inlineContent at 15, so onTextLayout and style sit one bit higher
        val shifted = (defaults and 0x7fff) or ((defaults shr 1) and (0x3 shl 15))
        // Example: defaults = 0x20002 (modifier plus style at bit 17) gives shifted = 0x2 |
        // 0x10000 = 0x10002, so showText sees style at bit 16. Bit 15 itself is left out of
        // shifted and decides inlineContent here instead.
        showText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
            textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, shifted,
            if (defaults and (1 shl 15) != 0) null else inlineContent)
    }

    /**
     * Both text overloads end here. defaults follows the String form's order, where bit 0 is the
     * text, which is always used.
     */
    private fun showText(
        text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, defaults: Int,
        inlineContent: Map<String, InlineTextContent>? = null
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // The Long arguments carry the packed bits of Color and TextUnit, and overflow carries
        // TextOverflow's int; they are rebuilt here with those types' constructors. Each default
        // matches Text's own: for example, bit 13 gives maxLines Int.MAX_VALUE and bit 14 gives
        // minLines 1. A null modifier, onTextLayout or style falls back like its default bit, and
        // a null inlineContent becomes an empty map.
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
