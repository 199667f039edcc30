package app.uninstall

import app.splash.SplashContent
import androidx.compose.runtime.Composer

class ComposableSingletonLambda : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val j = p1 as Composer
        val changed = (p2 as Number).toInt()

        if ((changed and 0b1011 != 0b0010) || !j.skipping) {
            SplashContent(j, 0)
        } else {
            j.skipToGroupEnd()
        }
        return Unit
    }
    // 使用 Companion object 创建单例
    companion object {
        @JvmField
        val instance = ComposableSingletonLambda()
    }
}
