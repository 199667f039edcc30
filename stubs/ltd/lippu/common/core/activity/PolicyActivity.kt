// Stand-in for the vendor's PolicyActivity (policy page): a plain activity with the given title above a WebView of the given URL.
package ltd.lippu.common.core.activity

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity

open class PolicyActivity : ComponentActivity() {

    protected var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("url").orEmpty()
        val title = intent.getStringExtra("title").orEmpty()
        val color = intent.getIntExtra("color", Color.BLACK)
        val dark = intent.getBooleanExtra("dark", false)

        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val titleView = TextView(this).apply {
            text = title
            setTextColor(Color.WHITE)
            setBackgroundColor(color)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setPadding(padding, padding, padding, padding)
        }
        val web = WebView(this).apply {
            webViewClient = WebViewClient()
            setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        }
        webView = web
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
        if (url.isNotEmpty()) web.loadUrl(url)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
