/*
 * Full-screen loading screen shown while an app-open ad is shown or fetched. onCreate first runs
 * two integrity checks and sets the Compose content. It then either hands an already-loaded ad to
 * WelcomeBackAdCallback, or starts loading one, with an optional remotely configured timer that
 * closes the screen. The callback is registered on the shared AppOpenAdManager and cleared in both
 * finish and onDestroy, so the singleton stops reporting to a closed screen. Back presses are
 * ignored both in Compose and in onBackPressed.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import ads.AdInitializer
import app.ads.AppOpenAdManager
import base.BaseActivity
import config.RemoteConfig
import belritec.flashlight.flashalertapp.flashlightapp.R
import integrity.SignatureCheck
import app.permission.ConfigStrings
import tamper.CertificateCheck
import app.theme.BrandColors
import app.theme.InterFonts
import app.main.LottieLoadingFactory
import app.main.WelcomeBackAdCallback
import java.util.Arrays
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 欢迎回来页Activity，显示广告并处理加载逻辑
 */
class WelcomeBackActivity : BaseActivity() {

    /**
     * AppOpenAdManager is an object, so the listener set on it below is shared by every user of
     * the manager.
     */
    val adController = AppOpenAdManager
    /**
     * Holds either the coroutine that delivers a ready ad or the timeout coroutine; finish cancels
     * whichever is stored.
     */
    var loadJob: Job? = null
    var startTime: Long = 0

    @Composable
    fun WelcomeContent() {
        // The empty handler consumes the back gesture while this content is shown.
        BackHandler {
        }
        val context = LocalContext.current as Activity
        Box(modifier = Modifier
            .fillMaxSize()
            .background(BrandColors.primaryColor)
            .wrapContentSize(Alignment.Center)
            .clickable(enabled = false) {}
            .draggable(DraggableState {}, Orientation.Vertical, enabled = false)) {
            Column(modifier = Modifier.fillMaxSize()) {
                // This spacer and the one below share the free height equally, which centres the
                // animation and label vertically.
                Spacer(modifier = Modifier.weight(1f))
                AndroidView(
                    factory = LottieLoadingFactory,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center)
                        .size(120.dp)
                )

                // The label is shifted up by 16dp, which pulls it closer to the animation above.
                Text(
                    text = stringResource(R.string.ad_loading),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .offset(y = (-16).dp),
                    style = TextStyle(fontSize = 20.sp, fontFamily = InterFonts.interRegular.fontFamily, color = Color.White),
                )
                Spacer(modifier = Modifier.weight(1f))

            }
            // 底部
            Row(modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight(Alignment.Top)
                .systemBarsPadding()
                .padding(start = 24.dp, top = 21.5.dp)) {

                // The launcher icon is turned into a bitmap on each recomposition; if the drawable
                // cannot be loaded, only the app name is shown in the row.
                val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
                drawable?.let { d ->
                    Image(
                        bitmap = d.toBitmap().asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .background(Color.Black)
                            .border(1.dp, Color(4283321934), shape = RoundedCornerShape(6.88.dp))
                            .size(44.dp)
                    )
                }

                Text(
                    text = stringResource(R.string.app_name),
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .align(Alignment.CenterVertically),
                    style = TextStyle(fontSize = 20.sp, fontFamily = InterFonts.interRegular.fontFamily, color = Color.White)
                )
            }
        }
    }

    // 不允许返回。
    override fun onBackPressed() {
    }

    /**
     * Both integrity checks run before any content is set or any ad work starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 校验签名，不一致则终止
        val modulus = 2L
        try {
            // substring throws if the signature string has fewer than 421 characters, and the
            // catch below then calls fail.
            val signature = SignatureCheck.signatures(this).substring(390, 421)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                // Example: a 31-character ASCII slice gives 31 bytes, so end is drawn from 0 to
                // 14, and indices 0 through end inclusive are compared.
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        // The loop keeps running after a mismatch, so fail is called once for each
                        // differing byte.
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // The same two-mode comparison is applied to characters 2733 until 2764 of the
            // certificate string, using CertificateCheck's random source and fail.
            val certificate = CertificateCheck.certificates(this).substring(2733, 2764)
            val actual = certificate.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                val end = CertificateCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        CertificateCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        setContent {
            WelcomeContent()
        }

        // A non-null bundle means the activity is being recreated. It closes instead of loading an
        // ad, even though its content was just set.
        if (savedInstanceState != null) {
            // 恢复后直接关闭，不再加载广告
            finish()
            return
        }
        val listener = WelcomeBackAdCallback(this, this)

        // 1. 已有广告，直接展示
        adController.listener = listener
        // If an ad is already loaded, it is delivered in a lifecycle coroutine stored in loadJob,
        // so finish can cancel it. The early return skips both the timeout and a new load.
        if (adController.isReady()) {
            loadJob = lifecycleScope.launch {
                listener.onAdReady(this@WelcomeBackActivity)
            }
            return
        }

        // 获取超时配置
        val timeoutKey = ConfigStrings.decode("", "")
        // The default "0" is used when RemoteConfig returns an empty string or throws.
        var welcomeBackTimeoutStr = 0L.toString()
        try {
            var value = RemoteConfig.getString(timeoutKey, welcomeBackTimeoutStr)
            if (value.isEmpty()) {
                value = welcomeBackTimeoutStr
            }
            welcomeBackTimeoutStr = value
        } catch (e: Exception) {
        }
        // Non-numeric text also becomes 0. Example: "3000" starts a 3000 ms timer, while "abc" or
        // "" starts no timer.
        val timeout = try {
            welcomeBackTimeoutStr.toLong()
        } catch (e: Exception) {
            0L
        }

        if (timeout > 0) {
            // The timer closes the screen after the timeout whether or not an ad has arrived.
            // Storing it in loadJob lets finish cancel it.
            loadJob = lifecycleScope.launch {
                delay(timeout)
                finish()
            }
        }

        // 2. 加载广告
        startTime = System.currentTimeMillis()
        ConfigStrings.decode("", "")
        // The readiness check is repeated after initialization, so an ad that became ready in the
        // meantime goes straight to the listener set above instead of a second load starting.
        AdInitializer.initialize(this)
        if (adController.isReady()) {
            adController.listener?.onAdReady(this)
        } else {
            adController.loadAd(applicationContext)
        }
    }

    /**
     * Clearing here as well covers destruction that does not pass through finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        adController.listener = null
    }

    override fun finish() {
        // The pending coroutine is cancelled first, so the timer cannot call finish again and a
        // queued ad is not delivered to a closing screen.
        loadJob?.cancel()
        adController.listener = null
        super.finish()
        // A zero transition closes the screen with no animation; the suppression is for the
        // deprecated overridePendingTransition call.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }
}
