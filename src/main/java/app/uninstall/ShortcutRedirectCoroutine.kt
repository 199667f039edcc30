package app.uninstall

import android.content.Intent

import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.ShortcutWelcomeActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import ui.c0_2
import ui.l0_2

class ShortcutRedirectCoroutine(@JvmField val activity: ShortcutWelcomeActivity) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        // 1. 停留 2000 毫秒 (2 秒)
        l0_2.a(2000L)

        // 2. 延时结束，执行页面跳转
        activity.startActivity(Intent(activity, UninstallGuideActivity::class.java))

        // 3. 关闭当前页面
        activity.finish()
    }
}
