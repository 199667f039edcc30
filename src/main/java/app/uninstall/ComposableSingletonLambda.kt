package app.uninstall

import app.belritec.ui.s
import app.belritec.ui.v
import app.splash.SplashContent

class ComposableSingletonLambda : kotlin.jvm.internal.Lambda<Any?>(2), ki.p_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as b1.j_2
        val changed = (changedArg as Number).toInt()

        if ((changed and 0b1011 != 0b0010) || !composer.s()) {
            SplashContent(composer, 0)
        } else {
            composer.v()
        }
        return Unit
    }
    // 使用 Companion object 创建单例
    companion object {
        @JvmField
        val instance = ComposableSingletonLambda()
    }
}
