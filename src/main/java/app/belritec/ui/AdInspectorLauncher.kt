/*
 * Opens the ad inspector for the activity, with an AdInspectorCloseListener as its close callback.
 * Under the lock on manager.e, f is built only while it is null, and g is replaced on every call
 * before zzm runs.
 */
package app.belritec.ui

import android.app.Activity
import android.os.RemoteException
import app.ads.AdInspectorCloseListener
import com.google.android.gms.internal.ads.zzcat
import ja.u2_2
import ja.w2_2

/** 打开广告检查器，失败时回调内部错误 */
internal class AdInspectorLauncher(
    val activity: Activity,
) : Function0<Unit> {

    override operator fun invoke() {
        val listener = AdInspectorCloseListener(activity)
        val manager = w2_2.b()
        synchronized(manager.e) {
            if (manager.f == null) {
                val clientProvider = ja.r_2.f.b
                manager.f = ja.m(clientProvider, activity).d(activity, false) as ja.g1_2
            }
            manager.g = listener
            try {
                manager.f.zzm(u2_2())
            } catch (e: RemoteException) {
                zzcat.zzg("Unable to open the ad inspector.")
                listener.onAdInspectorClosed(ba.c_2(0, "Ad inspector had an internal error.", "com.google.android.gms.ads"))
            }
        }
    }
}
