/*
 * Renders SplashContent as a two-argument composable lambda, casting its arguments to Composer and
 * Int; it skips to the group end only when changed masked with 0b1011 equals 0b0010 and the
 * composer is skipping.
 */
package app.uninstall

import app.splash.SplashContent
import androidx.compose.runtime.Composer

class ComposableSingletonLambda : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()

        if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
            SplashContent(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
    // 使用 Companion object 创建单例
    companion object {
        @JvmField
        val instance = ComposableSingletonLambda()
    }
}
