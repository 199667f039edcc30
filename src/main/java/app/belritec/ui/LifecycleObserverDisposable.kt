/*
 * Cleanup object whose a() logs "onDispose", destroys the native ads for the two setting slot
 * names, and then removes the stored observer from the owner's lifecycle.
 */
package app.belritec.ui

import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAds
import belritec.flashlight.flashalertapp.flashlightapp.ui.`BelriTecDetailKt$BelriTecDetailPage$2$lifecycleObserver$1`

/** 释放时销毁设置页原生广告并注销生命周期观察者 */
internal class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: `BelriTecDetailKt$BelriTecDetailPage$2$lifecycleObserver$1`,
) : b1.k0_2 {

    override fun a() {
        tj.a_2.a.a("onDispose")
        NativeAds.destroy("nb_setting_f|nb_setting_s")
        owner.lifecycle.removeObserver(observer)
    }
}
