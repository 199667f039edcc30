/*
 * Builds a permission guide page in code from the IntentResult in the "permissionIntent" extra.
 * The page has an optional tip, an optional web page and a button. The button starts the extra's
 * intent, sets RESULT_OK and closes the page. Without the extra, the page closes at once.
 */
package android.ab.cf.ac

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import app.intent.IntentResult
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Permission guide page: shows the guide (web page at guideUrl, tip text) for the permission in
 * the "permissionIntent" extra, and its button opens the system screen of that permission.
 */
class AppGuideActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = IntentCompat.getParcelableExtra(intent, "permissionIntent", IntentResult::class.java)
        if (info == null) {
            finish()
            // Returning keeps the rest of onCreate from reading a null info.
            return
        }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        // Converts 16 dp to pixels, for example density 2.75 gives 44 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        if (!TextUtils.isEmpty(info.guideTip)) {
            val tip = TextView(this)
            tip.text = info.guideTip
            root.addView(tip)
        }
        if (!TextUtils.isEmpty(info.guideUrl)) {
            val webView = WebView(this)
            webView.loadUrl(info.guideUrl)
            // Height 0 with weight 1 gives the web view all the space left between the tip and the
            // button.
            root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val button = Button(this)
        button.setText(R.string.guide_go_settings)
        button.setOnClickListener {
            try {
                if (info.intent != null) {
                    startActivity(info.intent)
                }
                // This is reached even when intent is null; if startActivity throws, the result
                // stays unset and the page still closes.
                setResult(Activity.RESULT_OK)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
        root.addView(button)
        setContentView(root)
    }

    companion object {
        /** Request code of the guide page. */
        @JvmField
        val REQUEST_CODE: Int = 1001
    }
}
