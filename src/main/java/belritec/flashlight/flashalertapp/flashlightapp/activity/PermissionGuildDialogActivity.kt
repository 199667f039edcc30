/*
 * Shows a guide dialog anchored to the bottom of the screen. It logs an analytics event when shown
 * and highlights part of a tip string. For right-to-left layouts it mirrors the hand and switch
 * images. It closes on a tap anywhere, on the button, or whenever it is paused. The base context
 * is wrapped by LanguageHelper before creation, and the MainScope the class delegates to is
 * cancelled in onDestroy.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import app.logging.AnalyticsLogger
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import androidx.core.content.ContextCompat
import click.ClickHelper
import dialog.BaseDialogActivity
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.databinding.ActivityPermissionGuildDialogStyleBinding
import helper.LanguageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.settings.ScreenSize
import app.permission.ConfigStrings

class PermissionGuildDialogActivity : BaseDialogActivity(), CoroutineScope by MainScope() {
    lateinit var binding: ActivityPermissionGuildDialogStyleBinding

    override fun attachBaseContext(context: Context) {
        // Wrapping happens before super so that this activity's context, and the getString calls
        // below, go through LanguageHelper's wrapped context.
        val newContext = LanguageHelper.wrapContext(context)
        super.attachBaseContext(newContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.instance.logEvent(this, "notiaccess_guide_show")
        binding = ActivityPermissionGuildDialogStyleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ScreenSize.smallerSide
        window.setLayout(-1, -1)
        window.attributes = attributes
        window.setFlags(32, 32)
        val appName = getString(R.string.app_name)
        val tip: CharSequence = getString(2131820741, appName)
        ConfigStrings.lookup("", "")
        ConfigStrings.lookup("", "")
        val text = tip.toString()
        // highlight the part between the two markers and remove the markers
        val highlightedTip: CharSequence = if (text.contains(ConfigStrings.lookup("", ""))) {
            runCatching {
                // Both indexes come from the text that still contains the markers, and the spans
                // below end three characters before the second marker's position; if setSpan
                // throws on an out-of-range index, getOrElse shows the plain tip instead.
                val start = text.indexOf(ConfigStrings.lookup("", ""))
                val end = text.indexOf(ConfigStrings.lookup("", ""))
                val withoutStartTag = text.replace(ConfigStrings.lookup("", ""), "")
                val message: String = withoutStartTag.replace(ConfigStrings.lookup("", ""), "")
                SpannableString(message).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this@PermissionGuildDialogActivity,
                                R.color.primary
                            )
                        ), start, end - 3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end - 3,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }.getOrElse {
                tip
            }
        } else {
            tip
        }
        binding.tvTitle.text = highlightedTip
        // A tap anywhere on the root closes the dialog without logging an event, unlike the button
        // below.
        ClickHelper.setOnClick(binding.root) {
            this.finish()
        }
        ClickHelper.setOnClick(binding.btn) {
            finish()
            AnalyticsLogger.instance.logEvent(this@PermissionGuildDialogActivity, "notiaccess_got_click")
        }
        // In right-to-left layouts the hand and switch images are mirrored, and the hand's offset
        // is negated, so it shifts by the same amount in the other direction.
        val isRTL = LanguageHelper.isRtl(this)
        val finger = binding.ivHand
        if (isRTL) {
            finger.scaleX = -1f
            binding.ivSwitch.scaleX = -1f
            finger.translationX = -resources.getDimension(R.dimen.dp_5)
        } else {
            finger.translationX = resources.getDimension(R.dimen.dp_5)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels the MainScope this class delegates to, which stops coroutines launched in
            // it; if that throws, the activity is finished instead.
            cancel()
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * Finishing on pause means the dialog never stays behind once the user leaves it.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }
}
