/*
 * Base bottom-sheet dialog that styles the navigation bar by orientation, narrows the sheet to the
 * short screen side, and prints rather than throws failures from show, dismiss and styling. show()
 * works in a fixed order: base show, expand the sheet, apply the window style, then, outside
 * portrait, adjustSheetWidth. adjustSheetWidth applies the style a second time before resizing.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import compat.NavigationBarDark
import compat.NavigationBarLight

import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * 底部抽屉对话框基类。
 *
 * 核心功能：
 * - 横屏时将宽度限制为屏幕短边。
 * - 按屏幕方向处理导航栏样式和颜色。
 * - 支持安全的对话框显示/关闭操作。
 */
abstract class UpgradeBottomDialog(val activity: Activity) :
    BottomSheetDialog(activity, R.style.UpgradeBottomDialogStyle) {
    /**
     * final keeps subclasses from dropping this guard; any exception from the base dismiss is
     * printed and swallowed.
     */
    final override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Portrait asks for a light navigation bar and landscape clears it, through the insets
     * controller on API 30+ or the system UI flag on API 26–29. Below 26 the flags stay as they
     * were. In every case the bar colour is set per orientation, and any Throwable is printed.
     */
    fun applyWindowStyle() {
        val context: Context = activity
        try {
            val orientation = context.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                window?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        decorView.windowInsetsController?.let { NavigationBarLight.set(it) }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 设置浅色导航栏标记，使用深色图标
                        decorView.systemUiVisibility = decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    } else {
                        decorView.systemUiVisibility = decorView.systemUiVisibility
                    }
                    navigationBarColor = ContextCompat.getColor(
                        context, R.color.lib_upgrade_dialog_navigation_protraint
                    )
                }
            } else {
                window?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        decorView.windowInsetsController?.let { NavigationBarDark.set(it) }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // 清除浅色导航栏标记
                        decorView.systemUiVisibility = decorView.systemUiVisibility and
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
                    } else {
                        decorView.systemUiVisibility = decorView.systemUiVisibility
                    }
                    navigationBarColor = ContextCompat.getColor(
                        context, R.color.lib_upgrade_dialog_navigation_landscape
                    )
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 调整底部抽屉的宽度，将宽度限制为屏幕短边。
     */
    fun adjustSheetWidth() {
        try {
            applyWindowStyle()

            // 获取 Material 定义的底部抽屉容器
            val sheet = findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            ) ?: return

            // Only the width changes, and only when layout params already exist; e.g. a 2400×1080
            // display gives 1080.
            sheet.layoutParams?.let { params ->
                val screenW = sheet.context.resources.displayMetrics.widthPixels
                val screenH = sheet.context.resources.displayMetrics.heightPixels

                // 宽度取屏幕宽高中的较小值
                params.width = if (screenW > screenH) screenH else screenW
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 重写显示方法，增加 Activity 状态检查和配置初始化。
     */
    override fun show() {
        // A finishing activity skips showing entirely, with no error.
        if (activity.isFinishing) return

        try {
            super.show()
            // 展开底部抽屉
            findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            )?.let {
                // The sheet is looked up after super.show() and forced to expanded, so it opens
                // fully.
                BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            // 应用窗口样式
            applyWindowStyle()
            // 调整宽度
            if (activity.resources.configuration.orientation !=
                Configuration.ORIENTATION_PORTRAIT
            ) adjustSheetWidth()
        } catch (e: Error) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
