package com.applovin.impl.sdk.ad

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import referrer.ReferrerManager

/** R8-merged app callback: keeps the install referrer the splash fetched. */
class SplashReferrerCallback(private val scope: LifecycleCoroutineScope, private val activity: Activity) : (String) -> Unit {
    override fun invoke(referrer: String) {
        ReferrerManager.getInstance().referrer = referrer
    }
}
