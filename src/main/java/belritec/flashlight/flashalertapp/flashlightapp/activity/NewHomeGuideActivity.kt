/*
 * Shows the main guide screen after two certificate slice checks built like those in
 * HomeGuideDetailActivity, each reporting through its own fail routine. Picking an entry starts
 * HomeGuideDetailActivity with that entry's key as "extra_arg", and dismissing finishes this
 * activity. When the "main_guide_tab" guide has not been shown, a looked-up value of 1 sends a
 * "main_guide" event. Both finish and onDestroy detach and clear GuideTracker, logging any error
 * instead of throwing. Because both run it, the cleanup happens on either exit path, and can
 * happen twice.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import apkcheck.ApkCertificate
import base.BaseActivity
import guide.GuideEvents
import guide.GuideTabs
import guide.GuideTracker
import packagecheck.PackageSignature
import report.ErrorReporter
import strings.StringDecoder
import ui.GuideScreen
import util.Hash
import java.util.Arrays

class NewHomeGuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signing certificate check: on some launches only a random-length prefix is compared
        try {
            // The range 994 until 1025 yields 31 characters; a certificate string shorter than
            // 1025 characters throws and is treated as a failure.
            val part = PackageSignature.certificateHex(this).substring(994, 1025)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = PackageSignature.random.nextInt(0, actual.size / 2)
                var matches = true
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    PackageSignature.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PackageSignature.fail()
        }
        try {
            // The range 1906 until 1937 yields 31 characters, and the same failure handling
            // applies.
            val part = ApkCertificate.certificateHex(this).substring(1906, 1937)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ApkCertificate.random.nextInt(0, actual.size / 2)
                var matches = true
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    ApkCertificate.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ApkCertificate.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApkCertificate.fail()
        }
        setContent {
            // Keyed on the activity, so recompositions reuse the same lambda and GuideScreen
            // receives a stable callback.
            val onAction = remember(this) {
                { arg: String ->
                    startActivity(
                        Intent(this@NewHomeGuideActivity, HomeGuideDetailActivity::class.java)
                            .putExtra("extra_arg", arg)
                    )
                }
            }
            val onDismiss = remember(this) {
                { finish() }
            }
            GuideScreen(
                onAction = onAction,
                onDismiss = onDismiss,
            )
        }
        // Runs on every onCreate, including recreation, once setContent has been called.
        if (!GuideTabs.isShown(this, "main_guide_tab")) {
            StringDecoder.decode("", "")
            val value = Hash.lookup(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // A missing or non-numeric value parses as 0, so only an integer value of 1, such as
            // "1", enables the event; "2" or "abc" does not.
            val enabled = (value.toIntOrNull() ?: 0) == 1
            if (enabled) {
                GuideEvents.send("main_guide")
            }
        }
    }

    override fun finish() {
        // runCatching ensures super.finish is still reached if the cleanup throws.
        runCatching {
            GuideTracker.listener = null
            StringDecoder.decode("", "")
            GuideTracker.clear(this)
        }.onFailure { ErrorReporter.log(it) }
        super.finish()
    }

    /**
     * The activity can be destroyed without finish being called, for example on a configuration
     * change, so the cleanup is repeated here.
     */
    override fun onDestroy() {
        runCatching {
            GuideTracker.listener = null
            StringDecoder.decode("", "")
            GuideTracker.clear(this)
        }.onFailure { ErrorReporter.log(it) }
        super.onDestroy()
    }
}
