/*
 * Runs the feedback screen, where the user types a message, toggles tag chips, attaches pictures
 * and submits. Typed text, picked or captured files and chip states flow into FeedbackViewModel,
 * and coroutines in lifecycleScope react to its state. Keyboard show and hide events resize the
 * scroll area's bottom padding and the input's minimum height. Activity result launchers are
 * stored in the shared FeedbackImageHelper during initView and cleared on destroy. Images and
 * checked tags are copied into viewModel.savedState when state is saved.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import ads.AdTimer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.CaptureImageAction
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.fb.FeedbackImageHelper
import app.settings.AppSettings
import common.FlashConfig
import app.settings.ScreenSize
import app.identity.AppContextHolder
import events.EventTracker
import ext.click
import fblib.FbLogger
import feedback.FeedbackStateCollector
import feedback.ScrollListener
import feedback.SubmitFeedbackTask
import feedback.TagClickListener
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.databinding.FeedbackBinding
import belritec.flashlight.flashalertapp.flashlightapp.databinding.ItemFeedbackImageBinding
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.FeedbackState
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import java.io.File
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.FileLog
import logging.TagLogger
import security.SignatureChecker
import strings.StringDecoder
import toast.ShowToastRunnable
import toast.ToastResetTask
import toast.ToastUtils
import app.ui.switches.FlashTool
import utils.NotificationListenerHelper
import utils.StringUtils
import vm.FeedbackViewModel
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.switches.KeyboardHeightWatcher
import dialogs.ImageLimitDialog
import feedback.ui.PickedImageCallback
import feedback.ui.PictureSuccessCallback
import statusbar.StatusBarUtils
import ui.FeedbackLogWriter

class FeedbackActivity : BaseActivity() {

    companion object {
        /**
         * Logs the flash state and caller through FeedbackLogWriter, and also to Logcat in debug
         * mode, then starts the screen; when FbLogger.application is null nothing is logged but
         * the screen still opens.
         */
        fun launch(activity: Activity, from: String?) {
            val flashOn = FlashTool.flashOn
            val message = "enableFlash: $flashOn, from: $from"
            val application = FbLogger.application
            if (application != null) {
                if (FbLogger.debug) {
                    Log.i("FbLogger", message)
                }
                FeedbackLogWriter.write(application, message)
            }
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }

    override val layoutId: Int
        get() = R.layout.feedback

    /**
     * Lazy because BindingFactory needs the layout already in the content frame; accessing it
     * earlier throws IllegalStateException.
     */
    val binding by lazy { BindingFactory(this) }
    /**
     * The three providers hand ViewModelLazy this activity's store, default factory and creation
     * extras, so the view model survives configuration changes with the activity's store.
     */
    val viewModel: FeedbackViewModel by ViewModelLazy(
        FeedbackViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this), CreationExtrasProvider(this)
    )

    val adapter = FeedbackImageAdapter()
    /**
     * Extra bottom space is 0 when the screen's smaller side is below the dp_700 pixel offset,
     * otherwise 20 times dp_1; with dp_1 at 3 px that is 60 px.
     */
    val bottomHeight = ScreenSize.smallerSide.let {
        if (it < AppContextHolder.getContext().resources.getDimensionPixelOffset(R.dimen.dp_700)) {
            0
        } else {
            (20 * AppContextHolder.getContext().resources.getDimension(R.dimen.dp_1)).toInt()
        }
    }
    /**
     * Thirty times dp_1, truncated; with dp_1 at 2.625 px, 78.75 becomes 78 px.
     */
    val padding = (30 * AppContextHolder.getContext().resources.getDimension(R.dimen.dp_1)).toInt()
    /**
     * Starts as padding and is replaced by the scroll view's measured height once layout has run.
     */
    var currentHeight = padding

    /**
     * With the keyboard shown, bottom padding becomes bottomHeight plus the keyboard height (60 +
     * 800 = 860 px) and the input shrinks to padding; when hidden, padding falls back to
     * bottomHeight and the input's minimum height returns to currentHeight.
     */
    private fun updateBottomViewHeight(show: Boolean, height: Int) {
        binding.contentContainer.setPadding(
            binding.contentContainer.paddingLeft,
            binding.contentContainer.paddingTop,
            binding.contentContainer.paddingRight,
            if (show) bottomHeight + height else bottomHeight
        )
        binding.inputView.minHeight = if (show) padding else currentHeight
        TagLogger.logger.log("updateBottomViewHeight: show = $show, height = $height")
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Exit when the app signature does not match the expected one
        try {
            val signature = SignatureChecker.getSignature(this).substring(2517, 2548)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // On even milliseconds only a prefix from index 0 to a random end below half the
            // signature length is compared byte by byte; on odd milliseconds the whole arrays must
            // match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = Random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureChecker.kill()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.kill()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.kill()
        }

        AdTimer.start(
            this
        )

        EventTracker.logEvent(this, "feedback_page_show")

        // When AppSettings.hapticFeedback is false the window draws edge to edge and hides the
        // status bar, which stays hidden until the user swipes it back in; onWindowFocusChanged
        // repeats this.
        if (AppSettings.hapticFeedback.not()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.statusBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        // Any failure while wiring the keyboard listener is swallowed, leaving the screen without
        // padding changes rather than crashing.
        val keyboardObserver = KeyboardHeightWatcher(this)
        try {
            keyboardObserver.listener = object : KeyboardHeightWatcher.KeyboardListener {
                override fun onKeyboardShown(top: Int, diff: Int) = updateBottomViewHeight(true, diff)
                override fun onKeyboardHidden() = updateBottomViewHeight(false, 0)
            }
            keyboardObserver.activity.window?.decorView?.viewTreeObserver
                ?.addOnGlobalLayoutListener(keyboardObserver.layoutListener)
        } catch (e: Exception) {
        }

        // Posted because the scroll view's height is only known after its first layout pass.
        binding.nsv.post {
            currentHeight = binding.nsv.height
        }

        // Shared by album and camera callbacks; new files go to the front as type 0 pictures.
        val onFile: (File) -> Unit = { file ->
            val images = viewModel.images.value.toMutableList()
            val pictures = images.filter { it.type == 0 }
            // At most five pictures: the fifth one replaces the camera entry
            if (pictures.size == 4) {
                // Four pictures plus the camera entry become five pictures, since the camera entry
                // is dropped before the new file goes in.
                images.removeAll { it.type != 0 }
            }
            images.add(0, ImageItem(file, 0))
            viewModel._images.value = images
        }

        // Only on a fresh start, so files attached before a recreation are not deleted while the
        // view model still lists them.
        if (savedInstanceState == null) {
            // Clear pictures left over from an earlier session
            runCatching {
                val dir = File("${applicationContext.cacheDir.absolutePath}/feedback")
                if (!dir.exists()) {
                    try {
                        dir.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                File(dir.absolutePath).deleteRecursively()
            }
        }
        // Launchers are registered in initView, before the activity starts, as
        // registerForActivityResult requires; the observer below nulls them on destroy so the
        // shared helper keeps no launcher of a dead activity.
        FeedbackImageHelper.albumLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), PickedImageCallback(this, onFile))
        FeedbackImageHelper.cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), PictureSuccessCallback(onFile))
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                FeedbackImageHelper.albumLauncher = null
                FeedbackImageHelper.cameraLauncher = null
            }
        })

        binding.ivBack.click { finish() }

        binding.inputView.apply {
            // The "6" in the hint matches the six-character minimum checked when submitting.
            hint = StringUtils.getStringFormatted(this@FeedbackActivity, R.string.feedback_input_hint, "6")
            addTextChangedListener(object : TextWatcher {
                // Each edit pushes the full text into the view model and recomputes whether
                // submitting is allowed.
                override fun afterTextChanged(s: Editable?) {
                    viewModel._text.value = s.toString()
                    viewModel.checkSubmit()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Scrolls to the bottom only while the caret sits at the end, so appended text
                // stays visible while edits in the middle do not jump.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (binding.inputView.selectionStart == binding.inputView.length()) {
                        binding.nsv.scrollTo(0, binding.contentContainer.height)
                    }
                }
            })
        }

        // Only when the view model allows it does the click log one event per checked tag and
        // launch SubmitFeedbackTask with the trimmed text; otherwise it shows why submitting is
        // blocked.
        binding.tvSubmit.click {
            if (viewModel.canSubmit.value) {
                val text = binding.inputView.text?.trim()?.toString().orEmpty()

                EventTracker.logEvent(this, "feedback_page_send_click")
                // Indexes of checked match tagIds because chips are added in tagIds order; tag
                // names are read in English so event names do not change with the device language.
                viewModel.checked.value.forEachIndexed { index, b ->
                    if (b) {
                        EventTracker.logEvent(
                            this,
                            "feedback_tag_${StringUtils.getStringInLocale(this, tagIds[index], Locale.ENGLISH)}"
                        )
                    }
                }
                lifecycleScope.launch(block = SubmitFeedbackTask(this, text, null))
            } else {
                // A missing email shows the tips view; with an email, text under six characters
                // after trimming shows a toast.
                if (viewModel.hasEmail().not()) {
                    binding.vTips.visibility = View.VISIBLE
                } else {
                    if (viewModel.text.value.trim().length < 6) {
                        val message = StringUtils.getStringFormatted(this, R.string.feedback_toast1, "6")
                        try {
                            // The same toast is skipped while ToastUtils.lastMessage still holds
                            // it, so repeated taps do not stack identical toasts.
                            if (message != ToastUtils.lastMessage) {
                                ToastUtils.lastMessage = message
                                GlobalScope.launch(block = ToastResetTask(0, null))
                                ToastUtils.handler.post(ShowToastRunnable(this, message))
                            }
                        } catch (e: Throwable) {
                            TagLogger.logger.error(e)
                        }
                    }
                }
            }
        }

        // Clearing first keeps chips from doubling if initView runs again; each chip's child index
        // equals its tag index, and all share onClick.
        binding.chipGroup.removeAllViews()
        tagIds.forEach { text ->
            val view = (LayoutInflater.from(this).inflate(
                R.layout.item_feedback_tag, binding.chipGroup, false
            ) as TextView).apply {
                setText(text)
            }
            binding.chipGroup.addView(view)
        }
        binding.chipGroup.apply {
            (0 until childCount).forEach { index ->
                getChildAt(index).setOnClickListener(onClick)
            }
        }

        // The horizontal list shows the view model's images; delete taps go to ImageRemoveListener
        // and item taps to ImageAddClickListener.
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
        adapter.addOnItemChildClickListener(R.id.delete, ImageRemoveListener(this))
        adapter.setOnItemClickListener(ImageAddClickListener(this))
        binding.rv.addOnScrollListener(ScrollListener(this))
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { UpdateImagesCoroutine(this@FeedbackActivity).run() }
        lifecycleScope.launch(block = FeedbackStateCollector(this, null))
        // Diagnostic state about permissions, notifications and FlashConfig switches is written to
        // FileLog on the IO dispatcher, keeping these reads off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val readPhoneState = ContextCompat.checkSelfPermission(
                this@FeedbackActivity, StringDecoder.decode("", "")
            ) == PackageManager.PERMISSION_GRANTED
            val notification = NotificationManagerCompat.from(this@FeedbackActivity).areNotificationsEnabled()
            FileLog.log(
                "readPhoneState = $readPhoneState, notification = $notification, listenNotification = " +
                    "${NotificationListenerHelper.isEnabled(this@FeedbackActivity)}"
            )
            val config = FlashConfig.instance
            FileLog.log(
                "call = ${config.isCallEnabled()}, sms = ${config.isSmsEnabled()}, " +
                    "notification = ${config.isNotificationEnabled()}"
            )
            FileLog.log(
                "stopWhileScreenOn = ${config.isStopWhileScreenOn()}, " +
                    "stopWhileBatteryLow = ${config.isStopWhileBatteryLow()},soundMode = ${config.isSoundMode()}, " +
                    "vibrateMode = ${config.isVibrateMode()}, muteMode = ${config.isMuteMode()}"
            )
        }
    }

    /**
     * The status bar is made transparent with content laid out beneath it, then vTop grows by the
     * bar's height and gains the same top padding; a 150 px vTop with a 80 px bar becomes 230 px
     * with 80 px extra padding.
     */
    override fun initStatus() {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        val contentLayout = binding.vTop
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        val layoutParams = contentLayout.layoutParams
        layoutParams.height += statusBarHeight
        contentLayout.layoutParams = layoutParams
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            contentLayout.paddingTop + statusBarHeight,
            contentLayout.paddingRight,
            contentLayout.paddingBottom
        )
    }

    /**
     * One listener instance serves every tag chip; it is created at construction, so it exists
     * when initView attaches it.
     */
    val onClick = TagClickListener(this)

    /**
     * Created on first use, as is imageLimitDialog below.
     */
    val cameraAction: CaptureImageAction by lazy {
        CaptureImageAction(this)
    }

    /**
     * Order here sets chip order and the indexes of the view model's checked list.
     */
    val tagIds: Array<Int> by lazy(TagIdsProvider)

    val imageLimitDialog: Lazy<ImageLimitDialog> = lazy { ImageLimitDialog(this, cameraAction, PickImageAction) }

    /**
     * Images and checked tags are copied into the view model before super saves the rest of the
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.savedState = FeedbackState(viewModel._images.value, viewModel._checked.value)
        super.onSaveInstanceState(outState)
    }

    /**
     * Regaining focus reapplies the hidden status bar, since it can reappear while the window
     * lacks focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AppSettings.hapticFeedback.not()) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    hide(WindowInsetsCompat.Type.statusBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        }
    }

    /**
     * Type 0 items are attached pictures loaded with Glide and show delete and border views; any
     * other type is the camera entry, drawn with a fixed icon and no delete or border view.
     */
    class FeedbackImageAdapter :
        BaseQuickAdapter<ImageItem, FeedbackImageAdapter.ImageViewHolder>() {
        class ImageViewHolder(val binding: ItemFeedbackImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(
                ItemFeedbackImageBinding.inflate(LayoutInflater.from(context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int, item: ImageItem?) {
            holder.apply {
                // A null item leaves the holder's views as they were.
                if (item == null) return
                if (item.type == 0) {
                    Glide.with(recyclerView.context).load(item.file).into(binding.image)
                    binding.delete.visibility = View.VISIBLE
                    binding.border.visibility = View.VISIBLE
                } else {
                    binding.image.setImageResource(R.drawable.ic_feedback_camera)
                    binding.delete.visibility = View.GONE
                    binding.border.visibility = View.GONE
                }
            }
        }
    }
}
