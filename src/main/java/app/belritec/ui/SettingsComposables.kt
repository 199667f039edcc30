/*
 * Builds the rows of a debug settings list as lazy-list item lambdas: two spacers, a text header,
 * a read-only version row and eight switches. Each switch item keeps a MutableState seeded once
 * from a settings flag, remembers an on-change handler bound to that state, and hands both to
 * BelriTecScreens.SettingSwitchRow. The public fields wrap the item objects with
 * composableLambdaInstance so they can be given as item content. Every item skips its body when
 * the changed mask and the composer both report nothing to redraw.
 */
package app.belritec.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.AppSettings
import app.ui.switches.RomInfo

/** Items of the debug settings list. */
object SettingsComposables {
    /**
     * A 10.dp gap. The integer is the group key Compose uses to identify this lambda, and false
     * marks it untracked, which suits item objects that capture nothing.
     */
    @JvmField
    val spacerLarge = composableLambdaInstance(
        -1283327707,
        false,
        SpacerLargeItem
    )

    /**
     * A 5.dp gap, wrapped the same way as spacerLarge.
     */
    @JvmField
    val spacerSmall = composableLambdaInstance(
        -869942645,
        false,
        SpacerSmallItem
    )

    /**
     * A text row saying that the switches above it are controlled by the Debug master switch.
     */
    @JvmField
    val debugHeader = composableLambdaInstance(
        1890556165,
        false,
        DebugHeaderItem
    )

    /**
     * Switch backed by AppSettings2.screenFlashEnabled; its item object shows the full remember
     * pattern the other switches repeat.
     */
    @JvmField
    val toastSwitch = composableLambdaInstance(
        2059807750,
        false,
        ToastSwitchItem
    )

    /**
     * Read-only row showing the string from RomInfo.getOriginOSVersion().
     */
    @JvmField
    val originOs = composableLambdaInstance(
        -758247228,
        false,
        OriginOsItem
    )

    /**
     * Switch labelled as the Debug master switch, backed by AppSettings2.soundEnabled.
     */
    @JvmField
    val debugSwitch = composableLambdaInstance(
        -588995643,
        false,
        DebugSwitchItem
    )

    /**
     * Switch labelled as always showing the new-user guide, backed by AppSettings2.vibrateEnabled.
     */
    @JvmField
    val alwaysShowGuideSwitch = composableLambdaInstance(
        -419744058,
        false,
        AlwaysShowGuideItem
    )

    /**
     * Upgrade dialog switch (on = A, off = B), backed by AppSettings2.debugSwitchEnabled.
     */
    @JvmField
    val upgradeDialogSwitch = composableLambdaInstance(
        -250492473,
        false,
        UpgradeDialogItem
    )

    /**
     * Flashlight detection switch, backed by AppSettings2.debugSwitchBEnabled.
     */
    @JvmField
    val detectFlashlightSwitch = composableLambdaInstance(
        -81240888,
        false,
        DetectFlashlightItem
    )

    /**
     * The "is adjust" switch, backed by AppSettings2.appSwitchEnabled.
     */
    @JvmField
    val adjustSwitch = composableLambdaInstance(
        88010697,
        false,
        AdjustItem
    )

    /**
     * Add-shortcut switch, backed by AppSettings2.settingSwitchEnabled.
     */
    @JvmField
    val addShortcutSwitch = composableLambdaInstance(
        257262282,
        false,
        AddShortcutItem
    )

    /**
     * Switch choosing the new new-user guide scheme, backed by ShakeConfig.powerSave.
     */
    @JvmField
    val newGuideSchemeSwitch = composableLambdaInstance(
        1721304580,
        false,
        NewGuideSchemeItem
    )

    /**
     * Stateless item, so one shared object instance serves every composition; the scope parameter
     * is not used.
     */
    object SpacerLargeItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            // Masking with 81 isolates the changed bits Compose passes in; a result of 16 together
            // with composer.skipping means nothing changed, so skipToGroupEnd moves past the
            // stored group and keeps the slot table in step instead of redrawing.
            if ((changed and 81) != 16 || !composer.skipping) {
                Spacer(Modifier.height(10.dp), composer)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same as SpacerLargeItem but half the height.
     */
    object SpacerSmallItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                Spacer(Modifier.height(5.dp), composer)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Header row with no secondary text and the no-op click action.
     */
    object DebugHeaderItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            // The null second argument leaves the subtitle empty; the trailing integers are
            // Compose change and default masks passed through unchanged.
            if ((changed and 81) != 16 || !composer.skipping) {
                BelriTecScreens.SettingRow(
                    "===以上开关受Debug总开关控制===",
                    null as String?,
                    EmptyAction,
                    composer,
                    390,
                    2
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Screen flash Toast switch. Its state is read from settings only when the item first enters
     * composition and is written back through SetScreenFlashEnabledAction.
     */
    object ToastSwitchItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                // The first composition finds Composer.Empty and stores a new state seeded from
                // the setting; later recompositions reuse that object, so a setting changed
                // elsewhere is not reread while the item stays composed.
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.screenFlashEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                // The cast relies on this group only ever storing the MutableState created above.
                val state = remembered as MutableState<Boolean>
                // Each startReplaceableGroup must be closed by endReplaceableGroup before the next
                // group opens, or the composer's slot table falls out of step.
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                // The handler is rebuilt only when composer.changed reports a different state
                // object or nothing is stored yet, so recompositions keep the same
                // SetScreenFlashEnabledAction instance bound to the same state.
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = SetScreenFlashEnabledAction(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                // The switch reads and toggles the same remembered state that the handler
                // receives, so the row and the stored setting move together.
                BelriTecScreens.SettingSwitchRow(
                    "闪光Toast开关",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern as ToastSwitchItem, seeded from AppSettings2.soundEnabled and updated
     * through SetSoundEnabledAction.
     */
    object DebugSwitchItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.soundEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = SetSoundEnabledAction(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "Debug总开关",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from AppSettings2.vibrateEnabled and updated through
     * SetVibrationEnabledAction.
     */
    object AlwaysShowGuideItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.vibrateEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = SetVibrationEnabledAction(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "始终展示新用户引导",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from AppSettings2.settingSwitchEnabled and updated through
     * SettingSwitchHandler; the label keeps its trailing space.
     */
    object AddShortcutItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.settingSwitchEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = SettingSwitchHandler(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "添加快捷方式 ",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from AppSettings2.debugSwitchEnabled and updated through
     * DebugSwitchHandler.
     */
    object UpgradeDialogItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.debugSwitchEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = DebugSwitchHandler(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "App升级弹窗（开=A，关=B）",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from AppSettings2.debugSwitchBEnabled and updated through
     * DebugSwitchHandlerB.
     */
    object DetectFlashlightItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.debugSwitchBEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = DebugSwitchHandlerB(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "检测手电筒功能",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from AppSettings2.appSwitchEnabled and updated through
     * AppSwitchHandler.
     */
    object AdjustItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.AppSettings2.appSwitchEnabled)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = AppSwitchHandler(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "is adjust ",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Same remember pattern, seeded from ShakeConfig.powerSave rather than AppSettings2 and
     * updated through ToggleStateLambda.
     */
    object NewGuideSchemeItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(-492369756)
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(app.settings.ShakeConfig.powerSave)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val state = remembered as MutableState<Boolean>
                composer.startReplaceableGroup(1157296644)
                val stateChanged = composer.changed(state)
                var onCheckedChange = composer.rememberedValue()
                if (stateChanged || onCheckedChange == Composer.Empty) {
                    onCheckedChange = ToggleStateLambda(state)
                    composer.updateRememberedValue(onCheckedChange)
                }
                composer.endReplaceableGroup()
                BelriTecScreens.SettingSwitchRow(
                    "新用户引导使用新方案",
                    state,
                    onCheckedChange as (Boolean) -> Unit,
                    composer,
                    54
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Read-only row whose value text is built by string interpolation on each redraw, so it
     * follows what RomInfo.getOriginOSVersion() currently returns.
     */
    object OriginOsItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            if ((changed and 81) != 16 || !composer.skipping) {
                // EmptyAction makes tapping the row a no-op.
                BelriTecScreens.SettingRow(
                    "OriginOS",
                    "${RomInfo.getOriginOSVersion()}",
                    EmptyAction,
                    composer,
                    390,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
