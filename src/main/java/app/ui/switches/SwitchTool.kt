/*
 * Draws two Compose controls, a pill-shaped toggle switch and a labelled brightness slider, and
 * adapters that run each one with a Composer supplied by the caller. Both controls read their
 * value from a State passed in and report user input through a callback. The caller must write the
 * new value back for the switch thumb to move or for the slider's value label to change. The
 * switch copies its checked state into a remembered thumb offset. The slider keeps its thumb
 * offset in pixels, derives a fraction and a one-decimal brightness from it, and reports that
 * brightness each time the offset changes.
 */
package app.ui.switches

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import guard.AppGuard
import integrity.IntegrityCheck
import java.math.BigDecimal
import java.util.Arrays
import kotlin.math.roundToInt
import app.theme.BrandColors
import app.theme.InterFonts

/**
 * Toggle whose thumb is a white circle that sits at startOffset when unchecked and at
 * translationMax when checked. A tap only requests the opposite value through onCheckedChange; the
 * thumb moves once the caller changes checked.
 */
@Composable
fun CustomSwitch(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    defaultStartOffset: Dp,
    defaultTopOffset: Dp,
    checked: State<Boolean>,
    onCheckedChange: (status: Boolean) -> Unit
) {
    val context = LocalContext.current
    LocalLayoutDirection.current
    val interactionSource = remember { MutableInteractionSource() }

    val switchWidth = width
    val switchHeight = height
    val startOffset = defaultStartOffset
    val topOffset = defaultTopOffset
    // The thumb diameter is the height minus the top and bottom insets. For example, height 30
    // with topOffset 2 gives a 26 dp thumb.
    val bulletWidth = switchHeight - topOffset * 2
    // Right-most thumb offset. With width 50, a 26 dp thumb and startOffset 2, this is 50 - 26 - 2
    // = 22 dp.
    val translationMax = switchWidth - bulletWidth - startOffset

    // Remembered so the thumb offset persists across recompositions. It is seeded from checked on
    // first composition only; the effect below handles later changes.
    val x = remember { mutableStateOf(if (!checked.value) startOffset else translationMax) }

    // Green gradient when checked, flat grey (both stops equal) when unchecked.
    val startGradientColor = if (checked.value) Color(0xFF31D742) else Color(0xFF505050)
    val endGradientColor = if (checked.value) Color(0xFF1EBA2E) else Color(0xFF505050)

    // Runs again whenever checked.value changes, including changes made by the caller without a
    // tap, and snaps the thumb to the matching end.
    LaunchedEffect(key1 = checked.value) {
        x.value = if (!checked.value) startOffset else translationMax
    }

    // The order of modifiers matters. The gradient is drawn before the horizontal padding, so it
    // covers the padded width. The click target sits inside that padding. The vertical padding
    // applied last leaves an inner height of height - 2 × topOffset, which equals the thumb
    // diameter.
    Box(
        modifier
            .background(
                Brush.horizontalGradient(0f to startGradientColor, 1f to endGradientColor),
                RoundedCornerShape(50)
            )
            .padding(horizontal = startOffset)
            .size(switchWidth, switchHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Switch
            ) {
                // Integrity checks: any mismatch or error aborts through fail()
                try {
                    // Takes a fixed slice of the AppGuard fingerprint and compares its UTF-8 bytes
                    // with the expected bytes. Any mismatch calls AppGuard.fail().
                    val signature = AppGuard.fingerprint(context).substring(1525, 1556).toByteArray(Charsets.UTF_8)
                    val expected = "".toByteArray(Charsets.UTF_8)
                    // The clock's parity chooses the check. On even milliseconds it compares only
                    // a prefix whose length is picked at random, up to half the slice. On odd
                    // milliseconds it compares the whole array.
                    if (System.currentTimeMillis() % 2L == 0L) {
                        val limit = AppGuard.random.nextInt(0, signature.size / 2)
                        for (i in 0..limit) {
                            if (signature[i] != expected[i]) {
                                AppGuard.fail()
                            }
                        }
                    } else if (!Arrays.equals(expected, signature)) {
                        AppGuard.fail()
                    }
                } catch (e: Exception) {
                    // Any exception thrown while reading or comparing, such as an out-of-range
                    // substring, is treated the same as a mismatch.
                    e.printStackTrace()
                    AppGuard.fail()
                }

                // Runs the same two-mode comparison against a different slice of the
                // IntegrityCheck fingerprint, failing through IntegrityCheck.fail(). It runs after
                // the AppGuard check and before the callback.
                try {
                    val signature = IntegrityCheck.fingerprint(context).substring(172, 203).toByteArray(Charsets.UTF_8)
                    val expected = "".toByteArray(Charsets.UTF_8)
                    if (System.currentTimeMillis() % 2L == 0L) {
                        val limit = IntegrityCheck.random.nextInt(0, signature.size / 2)
                        for (i in 0..limit) {
                            if (signature[i] != expected[i]) {
                                IntegrityCheck.fail()
                            }
                        }
                    } else if (!Arrays.equals(expected, signature)) {
                        IntegrityCheck.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    IntegrityCheck.fail()
                }

                // Reached only after both check blocks. It passes the negation of the current
                // value, so repeated taps alternate the requested state.
                onCheckedChange(!checked.value)
            }
            .padding(vertical = topOffset)
    ) {
        // The thumb fills the padded area and is aligned to its vertical centre at the start edge.
        // It is then shifted horizontally by x, so the offset alone sets its position.
        Box(
            Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.CenterStart)
                .size(bulletWidth)
                .offset(x = x.value)
                .shadow(
                    elevation = 5.dp,
                    shape = CircleShape,
                    clip = true,
                    ambientColor = Color.Black.copy(0.2f),
                    spotColor = Color.Black.copy(0.2f)
                )
                .background(Color.White, CircleShape)
        )
    }
}

/**
 * Slider with an icon, a title and a value label above a track. Dragging the round thumb moves a
 * pixel offset. The offset is turned into a fraction of the usable width and then into a
 * brightness in the 0 to 1.5 range, which is reported through onChangeBrightness.
 */
@Composable
fun BrightnessSlider(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    brightness: State<Float>,
    paddingValues: PaddingValues,
    onChangeBrightness: (brightness: Float) -> Unit
) {
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    // Fraction of the usable track, taken from the incoming brightness on first composition. For
    // example, 0.75 gives 0.5.
    val canBrightness = remember { mutableStateOf(brightness.value / 1.5f) }
    val maxBrightnessValue = 23.dp
    // Thumb diameter in pixels. It is subtracted from the measured width so the thumb never runs
    // past the end.
    val maxWidth = LocalDensity.current.run { maxBrightnessValue.toPx() }
    // Usable travel of the thumb in pixels. It holds the raw dp number 23 until onSizeChanged
    // replaces it with the measured width minus the thumb width.
    val maxBrightness = remember { mutableStateOf(maxBrightnessValue.value) }
    // Thumb offset in pixels. It is the single source that drives both the fraction and the
    // reported brightness.
    val widthCanBrightness = remember { mutableStateOf(maxBrightness.value * canBrightness.value) }
    val isDragging = remember { mutableStateOf(false) }
    // Keyed on the thumb offset, so it runs on first composition, after each drag step and after
    // each resize.
    LaunchedEffect(key1 = widthCanBrightness.value) {
        canBrightness.value = widthCanBrightness.value / maxBrightness.value
        // Maps the fraction back to brightness by multiplying by 1.5. A zero fraction becomes
        // 0.0001 before rounding, and that rounds down to 0.0 because its remainder is below 0.05.
        var br = if (canBrightness.value == 0f) 0.0001f else canBrightness.value * 1.5f
        // Cut to one decimal place, then adjust when the dropped part is at least 0.05
        val bdBr = br.toBigDecimal()
        // Truncates to one decimal. For example, 0.75 becomes 0.7 with a remainder of 0.05, which
        // meets the threshold and takes the adjusting branch.
        var br1 = bdBr.setScale(1, BigDecimal.ROUND_DOWN)
        val dif = bdBr.subtract(br1)
        if (dif.toFloat() >= 0.05f) br1 = br1.add("".toBigDecimal())
        // The reported value keeps one decimal place, so small drags that stay within the same
        // tenth report the same brightness again.
        br = br1.toFloat()
        onChangeBrightness(br)
    }
    Box(
        Modifier
            .padding(bottom = paddingValues.calculateBottomPadding())
            .wrapContentHeight(Alignment.Bottom)
    ) {
        Column(
            Modifier
                .padding(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection)
                )
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom)
                .align(Alignment.BottomCenter)
        ) {
            Row(Modifier.padding(bottom = 7.dp)) {
                Icon(
                    painterResource(id = iconId),
                    "",
                    Modifier.align(Alignment.CenterVertically)
                )
                Text(
                    stringResource(textId),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                        .weight(1f),
                    style = InterFonts.interRegular.copy(color = Color.White, fontSize = 16.sp)
                )
                Text(
                    String.format("", brightness.value) + "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = InterFonts.interRegular.copy(color = Color.White, fontSize = 16.sp)
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.Bottom)
                    .height(maxBrightnessValue)
                    .onSizeChanged {
                        // Recomputes the usable travel from the real width. The offset is rescaled
                        // from the current fraction, so the thumb keeps its relative position when
                        // the width changes.
                        maxBrightness.value = it.width - maxWidth
                        widthCanBrightness.value = maxBrightness.value * canBrightness.value
                    }
            ) {
                Box(
                    Modifier
                        .wrapContentHeight()
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .height(6.dp)
                        .background(BrandColors.sliderTrack, RoundedCornerShape(3.dp))
                )
                // The active part of the track spans the fraction of the full row width, while the
                // thumb travels over the width minus its own diameter.
                Box(
                    Modifier
                        .fillMaxWidth(canBrightness.value)
                        .wrapContentHeight()
                        .align(Alignment.CenterStart)
                        .height(6.dp)
                        .background(BrandColors.sliderActive, RoundedCornerShape(3.dp))
                )
                // This offset follows layout direction, so in right-to-left layouts a positive
                // value moves the thumb from the right edge toward the left.
                Box(
                    Modifier
                        .offset { IntOffset(widthCanBrightness.value.roundToInt(), 0) }
                        .size(maxBrightnessValue)
                        .background(Color.White, CircleShape)
                        .pointerInput(Unit) {
                            detectHorizontalDragGestures(
                                onDragStart = { isDragging.value = true },
                                onDragEnd = { isDragging.value = false },
                                onDragCancel = { isDragging.value = false }
                            ) { change, dragAmount ->
                                widthCanBrightness.value = if (isRtl) {
                                    // Drag amounts are in screen direction. In right-to-left
                                    // layouts, dragging left (a negative amount) must increase the
                                    // offset, so the amount is subtracted. The result is clamped
                                    // to the range 0 to maxBrightness.
                                    if (widthCanBrightness.value - dragAmount < 0) 0f
                                    else if (widthCanBrightness.value - dragAmount >= maxBrightness.value) maxBrightness.value
                                    else widthCanBrightness.value - dragAmount
                                } else {
                                    // In left-to-right layouts the amount is added and clamped the
                                    // same way. For example, an offset of 100, a drag of -150 and
                                    // a maximum of 400 give 0.
                                    if (widthCanBrightness.value + dragAmount < 0) 0f
                                    else if (widthCanBrightness.value + dragAmount >= maxBrightness.value) maxBrightness.value
                                    else widthCanBrightness.value + dragAmount
                                }
                                // Consuming the change keeps parent gesture handlers from also
                                // reacting to the drag.
                                change.consume()
                            }
                        }
                )
            }
        }
        // Aligned to the bottom centre and lifted by the thumb height, so this column sits above
        // the slider row inside the same Box.
        Column(
            Modifier
                .wrapContentHeight(Alignment.Bottom)
                .align(Alignment.BottomCenter)
                .padding(bottom = maxBrightnessValue)
        ) {
            Box {
                Text(
                    "",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                    fontSize = 16.sp
                )
            }
            Box(Modifier.size(14.dp, 10.dp))
        }
    }
}

/** Adapter for compiled callers: [CustomSwitch] with sizes in dp as plain numbers and the caller's Composer. */
object CustomSwitch {
    /**
     * Converts the plain integer sizes to dp, so calling with (50, 30, 2, 2) draws the same switch
     * as 50.dp, 30.dp, 2.dp, 2.dp.
     */
    fun render(
        modifier: Modifier,
        width: Int,
        height: Int,
        defaultStartOffset: Int,
        defaultTopOffset: Int,
        checked: State<Boolean>,
        onCheckedChange: (status: Boolean) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // The lambda is created anew on every call and is not remembered.
        val content: @Composable () -> Unit = {
            CustomSwitch(modifier, width.dp, height.dp, defaultStartOffset.dp, defaultTopOffset.dp, checked, onCheckedChange)
        }
        // A composable lambda takes a Composer and an Int of change flags as extra arguments when
        // it runs. This cast invokes it directly with the given Composer and 0 for the flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Adapter for compiled callers: [BrightnessSlider] with the caller's Composer. */
@JvmName("BrightnessSliderWithComposer")
fun BrightnessSlider(
    @DrawableRes iconId: Int,
    @StringRes textId: Int,
    brightness: State<Float>,
    paddingValues: PaddingValues,
    onChangeBrightness: (brightness: Float) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Wraps the composable overload and runs it with the caller's Composer, in the same way as
    // CustomSwitch.render.
    val content: @Composable () -> Unit = {
        BrightnessSlider(iconId, textId, brightness, paddingValues, onChangeBrightness)
    }
    @Suppress("UNCHECKED_CAST")
    (content as Any as (Composer, Int) -> Unit)(composer, 0)
}
