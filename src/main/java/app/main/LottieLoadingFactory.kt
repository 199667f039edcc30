/*
 * Builds a loading spinner view for any context; each invoke returns a new view that is already
 * playing.
 */
package app.main

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * LottieAnimationView 工厂，创建时加载 loading_6 动画并无限循环播放
 */
object LottieLoadingFactory : (Context) -> LottieAnimationView {
    override fun invoke(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            setAnimation(R.raw.loading_6)
            // INFINITE makes the animation restart after every cycle rather than stop once.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
