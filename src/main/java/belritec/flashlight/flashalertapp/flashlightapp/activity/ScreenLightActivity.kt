/*
 * Shows a full-screen light whose background is a saved colour, in bulb or plain mode as chosen by
 * the launching intent. initData first applies a window brightness, taken from a saved value or
 * the system setting. initViews then keeps the screen on, paints the background and wires two
 * buttons. Each button fades both buttons out and opens a bottom dialog, one for colour and
 * luminance and one for a flash level, handing their events to listener objects from the
 * screenlight package. The brightness and flashLevel fields set where each dialog starts, and
 * ScreenLightInterface carries a callback and the selected level as shared state.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import screenlight.ColorDialogCancelListener
import screenlight.ColorDialogDismissListener
import screenlight.ColorItemClickListener
import screenlight.ColorPickerHelper
import screenlight.FlashDialogCancelListener
import screenlight.FlashDialogDismissListener
import screenlight.FlashOptionClickListener
import screenlight.FlashSeekChangeListener
import screenlight.FlashSeekLayoutListener
import screenlight.LuminanceChangeListener
import screenlight.PickerColorSelectedListener
import screenlight.ScreenLightInterface

import click.ClickHelper

import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.databinding.ActivityScreenLightColorBinding
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightColorBinding
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightColorSmallBinding
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightFlashBinding
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.CustomRadioButton

import base.BaseActivity

import screen.ContentViews

import settings.AppSettings
import settings.AppFlags
import brightness.BrightnessUtil
import helper.LanguageHelper
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.SystemBarInsets
import analytics.Analytics

class ScreenLightActivity : BaseActivity() {

    companion object

    /**
     * The delegate binds the generated binding to the activity's content root, so it should be
     * read only once the layout is set, as initViews does.
     */
    val binding by ViewBindingProperty { activity: ComponentActivity ->
        ActivityScreenLightColorBinding.bind(ContentViews.rootOf(activity))
    }
    val blackColor by lazy { getColor(R.color.black) }
    val colorPickerHelper by lazy { ColorPickerHelper(this) }
    override val layoutId: Int get() = R.layout.activity_screen_light_color
    var isActive = false
    var flashLevel = 0
    var isFlashOn = false
    var isDialogShown = false
    var isBulb = false
    var delay: Long = 500
    /**
     * Starts at 125 but is replaced in initData; the colour dialog's luminance slider opens at
     * this value.
     */
    var brightness = 125

    override fun initData() {
        // read here: the resolver is there only once the activity is attached
        brightness = try {
            // getInt returns the 125 default when the setting is absent, and the catch gives the
            // same 125 for any exception from the read.
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 125)
        } catch (_: Exception) {
            125
        }
        isBulb = intent.getBooleanExtra("isBulb", false)
        val savedBrightness = AppSettings.savedBrightness
        // A saved value of -1 counts as none saved, so the system value is applied, posted with
        // zero delay so it runs on the main thread after the current message, which means after
        // initData returns.
        if (savedBrightness == -1) {
            Handler(Looper.getMainLooper()).postDelayed({
                BrightnessUtil.setBrightness(this, brightness)
            }, 0L)
        } else {
            BrightnessUtil.setBrightness(
                this,
                savedBrightness
            )
            // The saved value also replaces the field, so a saved 200 makes the colour slider open
            // at 200 whatever the system brightness is.
            brightness = AppSettings.savedBrightness
        }

    }

    override fun onDestroy() {
        // The flag is cleared before the base class tears down.
        isActive = false
        super.onDestroy()
    }

    override fun initViews() {
        // Keeps the display from sleeping while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Bulb mode paints the saved light colour and plain mode the saved dark colour.
        binding.root.setBackgroundColor(if (isBulb) AppSettings.savedLight else AppSettings.savedDark)
        fadeContent(true)
        binding.ivBack.setOnClickListener { _ -> onBackPressed() }
        binding.ivBulb.apply { visibility = if (isBulb) View.VISIBLE else View.GONE }
        ClickHelper.setOnClick(binding.viewColor) {
            fadeContent(false)
            // The mode is set on the shared helper before the dialog is built, and every listener
            // below receives that same helper.
            colorPickerHelper.mMode = PickerMode.COLOR
            val helper = colorPickerHelper
            // Both preset arrays are read at indices 0 and 1, so each must hold at least two
            // entries.
            val picker = if (isBulb) AppSettings.savedLightPresets else AppSettings.savedDarkPresets
            val initialBrightness = brightness
            // One listener instance is passed to the swatch clicks, the picker, the slider and the
            // cancel handler.
            val colorListener = ColorChangeListener(this)
            val context = helper.context
            val dialog = Dialog(context, R.style.ScreenLightDialog)
            val bigBinding = DialogScreenLightColorBinding.inflate(LayoutInflater.from(context), null, false)
            // The compact layout is inflated too, but the full-size layout is the one shown
            DialogScreenLightColorSmallBinding.inflate(LayoutInflater.from(context), null, false)
            val root = bigBinding.root
            val dialogBinding = DialogScreenLightColorBinding.bind(root)
            dialog.setContentView(root)
            // The cast requires MarginLayoutParams; the width is then set to the display width so
            // the sheet spans the screen.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.width = context.resources.displayMetrics.widthPixels
            root.layoutParams = params
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.ScreenLightDialog_Animation)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // colorViews and colorList are parallel: the loop pairs entry i of one with entry i of
            // the other, so both must keep the same length and order.
            val colorViews = arrayListOf(
                dialogBinding.colorOne,
                dialogBinding.colorTwo,
                dialogBinding.colorThree,
                dialogBinding.colorFour,
                dialogBinding.colorFive,
                dialogBinding.colorSix,
                dialogBinding.colorSeven,
                dialogBinding.colorEight
            )
            val colorList = arrayListOf(
                context.getColor(R.color.white),
                context.getColor(R.color.red),
                context.getColor(R.color.orange),
                context.getColor(R.color.yellow),
                context.getColor(R.color.green),
                context.getColor(R.color.azure),
                context.getColor(R.color.dark_blue),
                context.getColor(R.color.purple)
            )
            for ((index, colorView) in colorViews.withIndex()) {
                colorView.setTextColor(colorList[index])
                colorView.isSelected = false
                colorView.setOnClickListener(
                    ColorItemClickListener(helper, colorViews, dialogBinding, colorListener, colorList, index)
                )
            }
            val colorPicker = dialogBinding.colorPicker
            colorPicker.setGradientView(R.drawable.img_light_rainbow)
            colorPicker.setColorSelectedListener(PickerColorSelectedListener(helper, colorViews, dialogBinding, colorListener))
            // For example, [-999, 3] selects colorFour and hides the selector; [-999, 12] selects
            // nothing, since 12 is outside 0 until 8; [150, 40] puts the selector at x 150, y 40
            // and leaves it visible.
            val first = picker[0]
            // -999 marks a preset swatch; otherwise the two values are the selector position
            if (first == -999) {
                helper.selectedPosition = picker[1]
                val size = colorViews.size
                val position = helper.selectedPosition
                if (position in 0 until size) {
                    colorViews[position].isSelected = true
                }
                colorPicker.setSelectorVisible(false)
            } else {
                val y = picker[1]
                colorPicker.selector.x = first.toFloat()
                colorPicker.selector.y = y.toFloat()
            }
            val luminance = dialogBinding.luminance
            // A negative brightness is clamped, so -5 opens the slider at 0.
            luminance.progress = if (initialBrightness < 0) 0 else initialBrightness
            luminance.setOnSeekBarChangeListener(LuminanceChangeListener(helper, colorListener))
            dialogBinding.close.setOnClickListener { dialog.dismiss() }
            dialog.setOnCancelListener(ColorDialogCancelListener(helper, colorListener))
            // The helper keeps the slider only after its listener is attached.
            helper.seekBar = luminance
            dialog.setOnDismissListener(ColorDialogDismissListener(helper))
            dialog.show()
            // The changes go to the dialog's own window, not the activity's, and only while
            // keepNavigationBar is false; the navigation bar stays hidden and a swipe shows it for
            // a moment.
            dialog.window?.let { dialogWindow ->
                Analytics.logEvent(this, "", "")
                if (!AppFlags.keepNavigationBar) {
                    WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
                    WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView).apply {
                        hide(WindowInsetsCompat.Type.navigationBars())
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        }
        ClickHelper.setOnClick(binding.viewFlash) {
            fadeContent(false)
            // The callback is stored in shared state before the dialog is built, and the current
            // level is written there as well further down.
            ScreenLightInterface.callback = FlashCallback(this)
            val level = flashLevel
            val levelListener = FlashLevelListener(this)
            val dialog = Dialog(this, R.style.ScreenLightDialog)
            val flashBinding = DialogScreenLightFlashBinding.inflate(LayoutInflater.from(this), null, false)
            val root = flashBinding.root
            dialog.setContentView(root)
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.width = resources.displayMetrics.widthPixels
            root.layoutParams = params
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.ScreenLightDialog_Animation)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val radioGroup = flashBinding.numberRadioGroup
            val childCount = radioGroup.childCount
            // Only children that are CustomRadioButton get a listener, and each listener gets the
            // child's index as its level.
            for (index in 0 until childCount) {
                val option = radioGroup.getChildAt(index) as? CustomRadioButton
                option?.setOnClickListener(FlashOptionClickListener(flashBinding, index, levelListener))
            }
            val isRtl = LanguageHelper.isRtl(this)
            val seekbar = flashBinding.seekbar
            // For right-to-left languages the start icon is turned 180 degrees, the end icon is
            // reset to 0, and the seekbar is switched with setR2L.
            if (isRtl) {
                flashBinding.seekStart.rotation = 180f
                flashBinding.seekEnd.rotation = 0f
                seekbar.setR2L(true)
            }
            // The global layout listener fires after the radio group is laid out, so it sees
            // measured sizes that are not available yet here.
            radioGroup.viewTreeObserver.addOnGlobalLayoutListener(FlashSeekLayoutListener(this, flashBinding))
            // Each level is 11 progress units, so level 3 opens the seekbar at 33.
            seekbar.setProgress(level * 11f)
            seekbar.setOnSeekChangeListener(FlashSeekChangeListener(flashBinding, this, levelListener))
            // The child at index flashLevel is checked and set in bold; if there is no such child,
            // nothing is checked.
            val selected = radioGroup.getChildAt(level) as? CustomRadioButton
            selected?.isChecked = true
            if (selected != null) {
                // If the bundled bold font cannot be loaded, the system default bold face is used
                // instead.
                val typeface = try {
                    ResourcesCompat.getFont(this, R.font.inter_bold)
                } catch (_: Exception) {
                    Typeface.DEFAULT_BOLD
                }
                selected.typeface = typeface
            }
            ScreenLightInterface.selectedLevel = level
            flashBinding.close.setOnClickListener { dialog.dismiss() }
            // Cancelling reports through the level listener, while dismissing via close or back
            // uses a listener with no reference to this dialog.
            dialog.setOnCancelListener(FlashDialogCancelListener(levelListener))
            dialog.setOnDismissListener(FlashDialogDismissListener())
            dialog.show()
            // This matches the colour dialog: the navigation bar is hidden on the dialog window
            // unless the app flag says to keep it.
            dialog.window?.let { dialogWindow ->
                Analytics.logEvent(this, "", "")
                if (!AppFlags.keepNavigationBar) {
                    WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
                    WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView).apply {
                        hide(WindowInsetsCompat.Type.navigationBars())
                        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                }
            }
        }
    }

    override fun setupWindowInsets() {
        // Edge-to-edge drawing comes first, and then status-bar padding is applied to the root
        // view.
        enableEdgeToEdge()
        SystemBarInsets.fitStatusBar(binding.root, false)
    }

    fun fadeContent(fadeIn: Boolean) {
        // One animation instance runs on both views, so they fade together.
        val alpha = if (fadeIn) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        alpha.duration = 300
        // fillAfter keeps the end alpha after the 300 ms run, so a call with false leaves both
        // buttons transparent until a later fade in.
        alpha.fillAfter = true

        binding.viewColor.startAnimation(alpha)
        binding.viewFlash.startAnimation(alpha)
    }
}
