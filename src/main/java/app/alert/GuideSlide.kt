/*
 * Shows help slides whose text is loaded from a per-language JSON asset. Content splits the
 * localized intro into paragraphs, renders each as styled text and inserts illustrations after
 * chosen paragraphs. getLocalizedText picks the language folder and falls back to English.
 * readField looks up this slide's entry by rid. toRichText turns parsed HTML into a Compose
 * AnnotatedString, and getTitle uses the same path for the heading.
 */
package app.alert

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import app.language.AppLanguage
import app.language.LanguageUtils
import app.theme.InterFonts
import belritec.flashlight.flashalertapp.flashlightapp.R
import org.json.JSONArray
import org.json.JSONObject
import ltd.lippu.decode.Decoder
import java.util.Locale

/**
 * Each slide's rid is compared with the rid of every entry in the asset's maindata array.
 */
enum class GuideSlide(val rid: String) {
    Guide1("904"), Guide2("905"),
    Guide3("906"), Guide4("907"),
    Guide5("908"), Guide6("909");

    @Composable
    fun Content() {

        val introText = getLocalizedText(LocalContext.current, "intro")

        // The data marks paragraph breaks with a literal backslash followed by n, not a newline
        // character, and each piece becomes its own Text. An empty intro still yields one empty
        // paragraph.
        val introSplit = introText.split("\\n")
        // Each pair maps a paragraph index to the image drawn right after it. Guide3 shows images
        // after paragraphs 2 and 3, Guide1 and Guide5 after paragraphs 4 through 7, and the other
        // slides show text only.
        val imageResList: List<Pair<Int, Int>> = when (this) {
            Guide3 -> {
                listOf(2 to R.drawable.img_guide_5, 3 to R.drawable.img_guide_6)
            }
            Guide1, Guide5 -> listOf(4 to R.drawable.img_guide_1, 5 to R.drawable.img_guide_2, 6 to R.drawable.img_guide_3, 7 to R.drawable.img_guide_4 )
            else -> listOf()
        }

        Column {
            introSplit.forEachIndexed { index, s ->
                val indexList = imageResList.map { it.first }
                // On API N and later HtmlCompat parses in legacy mode; older devices use the
                // platform Html.fromHtml.
                val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(s)
                }
                val styledText = html.toRichText()
                Text(
                    text = styledText,
                    style = InterFonts.Regular.copy(
                        color = Color.DarkGray,
                        fontSize = 15.sp
                    )
                )
                // An image appears only if its paragraph index exists. With fewer than eight
                // paragraphs, Guide1's later images are never drawn.
                if (indexList.contains(index)) {
                    Image(
                        painter = painterResource(imageResList[indexList.indexOf(index)].second),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 49.dp)
                            .padding(top = 10.dp, bottom = 24.dp)
                    )
                }
            }
        }
    }

    /**
     * Reads one field of this slide from the asset at faq/<language>/data. The result is an empty
     * string whenever the file, the entry or the field cannot be found.
     */
    fun readField(context: Context, field: String, appLanguage: String): String {
        try {
            val assetManager = context.assets
            val filePath = "faq/$appLanguage/data"

            val jsonString = try {
                // JSON is only loaded when Decoder.a is true. A Throwable thrown while loading is
                // printed and also leaves the string null.
                if (Decoder.a) {
                    Decoder.getAllJsonNative(assetManager, filePath)
                } else null
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }

            // 解析 JSON
            val jsonObject = JSONObject(jsonString)  // 直接使用加载的 JSON

            val jsonArray: JSONArray = jsonObject.getJSONArray("maindata")
            for (i in 0..<jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                // The first entry whose rid matches wins, and a missing field gives an empty
                // string. No match, or any exception in parsing, ends at the empty return below.
                if (item.getString("rid") == this.rid) {
                    val content = item.optString(field, "")
                    return content
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getLocalizedText(context: Context, text: String): String {
        val appLanguage = LanguageUtils.languageCode(AppLanguage.currentLocale)

        // Chinese variants other than ZH_TW read the ZH_CN data
        val finalLanguage = if (appLanguage.startsWith("zh") && appLanguage != AppLanguage.ZH_TW.code) {
            AppLanguage.ZH_CN.code
        } else {
            appLanguage
        }

        var content = readField(context, text, finalLanguage)
        // An empty result, whether missing or blank in the chosen language, triggers a second
        // lookup in the English folder. That result is returned even if it is also empty.
        if (content.isEmpty()) {
            content = readField(context, text, LanguageUtils.languageCode(Locale.ENGLISH))
        }
        return content
    }

    fun getTitle(context: Context): AnnotatedString {
        // Literal backslash-n sequences become <br/> tags so that HTML parsing keeps them as line
        // breaks.
        val html = getLocalizedText(context, "title").replace("\\n", "<br/>")

        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }

        return spanned.toRichText()
    }
}

fun Spanned.toRichText(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val processed = this.toString()

    // 直接追加原始文本，不进行额外转换
    builder.append(processed)

    // Offsets from the Spanned apply directly because its text was appended unchanged. Only
    // ForegroundColorSpan is carried over as a colour style; all other span types are dropped.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        when (span) {
            is ForegroundColorSpan -> {
                builder.addStyle(SpanStyle(androidx.compose.ui.graphics.Color(span.foregroundColor)), start, end)
            }
        }
    }

    return builder.toAnnotatedString()
}
