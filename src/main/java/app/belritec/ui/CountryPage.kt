package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import common.ModifierHelpers
import common.StringResources
import belritec.flashlight.flashalertapp.flashlightapp.R
import model.Country
import theme.AppColors
import theme.AppTextStyles
import viewmodel.AppViewModel

/**
 * Draws one selectable country row: a rounded, full-width, clickable background holding a 32 dp
 * flag icon followed by the name, which takes the remaining width.
 */
fun CountryItem(
    countryName: String,
    flagRes: Int,
    selected: Boolean,
    paddingValues: p0.b0_2,
    onClick: () -> Unit,
    composer: b1.j_2,
    changed: Int
) {
    var changedBits = changed
    val c = composer.p(69489762)
    // Each parameter has a 3-bit slot in changed. A slot is filled here only when the caller left
    // it zero, with the higher value (4, 32, 256, 2048 or 16384) when the check is true.
    if ((changed and 0xe) == 0) {
        changedBits = changedBits or if (c.G(countryName)) 4 else 2
    }
    if ((changed and 0x70) == 0) {
        changedBits = changedBits or if (c.i(flagRes)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        changedBits = changedBits or if (c.d(selected)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        changedBits = changedBits or if (c.G(paddingValues)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        changedBits = changedBits or if (c.k(onClick)) 16384 else 8192
    }
    // If every slot holds its lower value, the sum is 2 + 16 + 128 + 1024 + 8192 = 9362. The body
    // is then skipped only if c.s() is also true; any other slot value redraws the row.
    if ((changedBits and 0xb6db) != 9362 || !c.s()) {
        val companion = androidx.compose.ui.e_2.a_2.b
        val fillWidth = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.d_2.e(companion, paddingValues)
        )
        val background = if (selected) AppColors.selectedBackground else AppColors.normalBackground
        // One radius feeds both the background shape and the outer call, so change it here rather
        // than in either call.
        val cornerRadiusDp = 12f
        val rounded = a8.s.t(
            androidx.compose.foundation.c_2.b(fillWidth, background, v0.g_2.a(cornerRadiusDp)),
            v0.g_2.a(cornerRadiusDp)
        )
        c.f(1157296644)
        val clickChanged = c.G(onClick)
        var clickHandler = c.g()
        // The handler is rebuilt only when onClick changes or the slot is empty. Otherwise the
        // stored ForwardingAction is reused across recompositions.
        if (clickChanged || clickHandler == b1.j_2.a_2.a) {
            clickHandler = ForwardingAction(onClick)
            c.A(clickHandler)
        }
        c.S(false)
        val clickableModifier = androidx.compose.foundation.layout.d_2.j(
            androidx.compose.foundation.e_2.c(rounded, false, clickHandler as () -> Unit, 7),
            19f,
            0f,
            40f,
            0f,
            10
        )
        c.f(693286680)
        val rowPolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, c)
        c.f(-1323940314)
        val compositionLocalsKey = c.P
        val compositionLocals = c.O()
        val setModifierBlock = l2.e_2.a_2.b_4
        val rowLayout = j2.p_2.a(clickableModifier)
        if (c.a !is b1.d_2) {
            a9.b_2.w()
        }
        c.r()
        if (c.O) {
            c.H(setModifierBlock)
        } else {
            c.z()
        }
        val setSlotTable = l2.e_2.a_2.f_4
        b1.n3_2.a(c, rowPolicy, setSlotTable)
        val setCompositionLocals = l2.e_2.a_2.e_4
        b1.n3_2.a(c, compositionLocals, setCompositionLocals)
        val setIncrementBlock = l2.e_2.a_2.i
        if (c.O || c.g() != compositionLocalsKey) {
            d4.e_2.a(compositionLocalsKey, c, compositionLocalsKey, setIncrementBlock)
        }
        androidx.activity.f_2.d(0, rowLayout, b1.p2_2(c), c, 2058660585)
        val iconSize = androidx.compose.foundation.layout.e_2.g(companion, 32f).e(VerticalAlignElement())
        l0.p0_2.a(
            o2.b_2.a(flagRes, c),
            "",
            iconSize,
            null,
            null,
            0.0f,
            null,
            c,
            56,
            120
        )
        val paddedSize = androidx.compose.foundation.layout.d_2.g(companion, 12f, 20f).e(VerticalAlignElement())
        // 1.0 is always greater than 0, so this never throws.
        if (!(1.0f > 0.0f)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // A weight of 1 makes the name fill the space left after the flag, so long names do not
        // push the row wider.
        val frameModifier = paddedSize.e(LayoutWeightElement(1f, true))
        val countryNameStyle = AppTextStyles.itemText
        // The text colour follows selected, just like the background colour above.
        val textColor = if (selected) w1.t_2.b else w1.t_2.d
        val textStyle2 = r2.x_2.a(
            0,
            16777212,
            textColor,
            b.c_2.i(16),
            0L,
            0L,
            null,
            countryNameStyle,
            null,
            null,
            null
        )
        // changedBits and 0xe passes on only countryName's slot, because the text is the only
        // child that takes countryName.
        z0.g4_2.b(
            countryName,
            frameModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle2,
            c,
            changedBits and 0xe,
            0,
            65532
        )
        androidx.fragment.app.q0_2.d(c, false, true, false, false)
    } else {
        c.v()
    }
    // The restart block calls CountryItem again with the same arguments and the caller's changed
    // bits with bit 0 set.
    val scopeUpdate = c.W()
    if (scopeUpdate != null) {
        scopeUpdate.d = { composerParam: b1.j_2, _: Int ->
            CountryItem(
                countryName = countryName,
                flagRes = flagRes,
                selected = selected,
                paddingValues = paddingValues,
                onClick = onClick,
                composer = composerParam,
                changed = zc.b_2.h(changed or 1)
            )
        }
    }
}

/**
 * Country picker screen: a header row with a back button and title, then a lazy list with one
 * CountryItem per Country value.
 */
fun CountryPage(
    navController: f5.m0_2,
    viewModel: AppViewModel,
    composer: b1.j_2,
    changed: Int
) {
    val c = composer.p(-1888570943)
    // The state built from selectedLanguage is passed down to every row to decide which one is
    // selected and whether a click applies a new language.
    val countryIndexState = b.a_2.A(viewModel.selectedLanguage, 0, c)
    // The `as` cast throws ClassCastException if this composition local is not an Activity.
    val activity = c.c(androidx.compose.ui.platform.y0_2.b_4) as Activity
    val pageModifier = ModifierHelpers.rootModifier(androidx.compose.ui.e_2.a_2.b)
    c.f(-483455358)
    val columnPolicy = p0.k_2.a(c)
    c.f(-1323940314)
    val compositionLocalsKey = c.P
    val compositionLocals = c.O()
    val setModifierBlock = l2.e_2.a_2.b_4
    val columnLayout = j2.p_2.a(pageModifier)
    val materializer = c.a
    if (materializer !is b1.d_2) {
        a9.b_2.w()
    }
    c.r()
    if (c.O) {
        c.H(setModifierBlock)
    } else {
        c.z()
    }
    val setSlotTable = l2.e_2.a_2.f_4
    b1.n3_2.a(c, columnPolicy, setSlotTable)
    val setCompositionLocals = l2.e_2.a_2.e_4
    b1.n3_2.a(c, compositionLocals, setCompositionLocals)
    val setIncrementBlock = l2.e_2.a_2.i
    if (c.O || c.g() != compositionLocalsKey) {
        d4.e_2.a(compositionLocalsKey, c, compositionLocalsKey, setIncrementBlock)
    }
    columnLayout.e(b1.p2_2(c), c, 0)
    c.f(2058660585)
    val headerPadding = androidx.compose.foundation.layout.d_2.h(
        androidx.compose.foundation.layout.d_2.j(
            ModifierHelpers.headerModifier(androidx.compose.ui.e_2.a_2.b),
            0f,
            16.5f,
            0f,
            8f,
            5
        ),
        15f,
        0f,
        2
    )
    c.f(693286680)
    val rowPolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, c)
    c.f(-1323940314)
    val rowCompositionKey = c.P
    val rowLocals = c.O()
    val rowLayout = j2.p_2.a(headerPadding)
    if (materializer !is b1.d_2) {
        a9.b_2.w()
    }
    c.r()
    if (c.O) {
        c.H(setModifierBlock)
    } else {
        c.z()
    }
    b1.n3_2.a(c, rowPolicy, setSlotTable)
    b1.n3_2.a(c, rowLocals, setCompositionLocals)
    if (c.O || c.g() != rowCompositionKey) {
        d4.e_2.a(rowCompositionKey, c, rowCompositionKey, setIncrementBlock)
    }
    rowLayout.e(b1.p2_2(c), c, 0)
    c.f(2058660585)
    val iconModifier = androidx.compose.foundation.layout.e_2.g(androidx.compose.ui.e_2.a_2.b, 32f)
        .e(VerticalAlignElement())
    val backgroundColor = w1.t_2.g
    val backShape = v0.g_2.a
    // Back pops the navigation stack through navController; nothing else runs on the click.
    val backClick: () -> Unit = { navController.l() }
    val backButton = androidx.compose.foundation.layout.d_2.f(
        androidx.compose.foundation.e_2.c(
            a8.s.t(androidx.compose.foundation.c_2.b(iconModifier, backgroundColor, backShape), backShape),
            false,
            backClick,
            7
        ),
        4f
    )
    z0.g2_2.a(o2.b_2.a(R.drawable.icon_arrow_left, c), "", backButton, 0L, c, 56, 8)
    val titlePadding = androidx.compose.foundation.layout.d_2.j(androidx.compose.ui.e_2.a_2.b, 8f, 0f, 0f, 0f, 14)
    // Constant check on weight 1.0; it never throws.
    if (!(1.0f > 0.0f)) {
        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
    }
    // The title's weight of 1 makes it fill the row after the 32 dp back icon, and it starts 8 dp
    // after that icon.
    val flexibleText = titlePadding.e(LayoutWeightElement(1f, true)).e(VerticalAlignElement())
    val showCountryDialogTitle = StringResources.stringResource(R.string.match_sound_language, c)
    val countryDialogTitleStyle = AppTextStyles.titleText
    val textStyle = r2.x_2.a(
        0,
        16777212,
        w1.t_2.d,
        b.c_2.i(18),
        0L,
        0L,
        null,
        countryDialogTitleStyle,
        null,
        null,
        null
    )
    z0.g4_2.b(
        showCountryDialogTitle,
        flexibleText,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        textStyle,
        c,
        0,
        0,
        65532
    )
    androidx.fragment.app.q0_2.d(c, false, true, false, false)
    // The item count is Country.values().size. CountryListItems indexes Country and
    // LanguageCatalog.languages by the same position.
    val itemBuilder: (q0.g0_2) -> Unit = { scope ->
        val count = Country.values().size
        val contentBlock = CountryListItems(countryIndexState as b1.j3_2<Int?>, viewModel, activity)
        val contentLambda = j1.a_2(-315007276, contentBlock, true)
        scope.a(count, null, q0.f0_2.a, contentLambda)
    }
    q0.a_2.a(
        androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.b),
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        itemBuilder,
        c,
        6,
        254
    )
    c.S(false)
    c.S(true)
    c.S(false)
    c.S(false)
    // Restarts with the same navController and viewModel, and with bit 0 set in changed.
    val scopeUpdate = c.W()
    if (scopeUpdate != null) {
        scopeUpdate.d = { composerParam: b1.j_2, _: Int ->
            CountryPage(
                navController = navController,
                viewModel = viewModel,
                composer = composerParam,
                changed = zc.b_2.h(changed or 1)
            )
        }
    }
}
