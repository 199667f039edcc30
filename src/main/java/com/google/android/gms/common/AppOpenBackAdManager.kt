package com.google.android.gms.common

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.CurrentActivityHolder
import helper.LanguageHelper

var appOnStartCallback: ((activity: Activity) -> Unit)? = null

/**
 * Process-lifecycle observer: each time the app comes to the foreground it hands the current
 * activity to the resume callback (the welcome-back app-open ad).
 */
object AppOpenBackAdManager {
    @JvmField
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val activity = CurrentActivityHolder.current
            LanguageHelper.resumeCallback?.invoke(activity)
            if (activity != null) {
                appOnStartCallback?.invoke(activity)
            }
        }
    }

    fun init() {
    }
}
