/*
 * Forwards each paid event of an app open ad to the owning manager's logPaidEvent, tagged with its
 * ad unit, the ad's mediation adapter class name and the format label "OPEN".
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class AdPaidEventListener(val owner: AppOpenManager, val context: Context, val ad: AppOpenAd) :
    OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        owner.logPaidEvent(
            context,
            adValue,
            owner.adUnitId(context),
            ad.responseInfo.mediationAdapterClassName,
            "OPEN"
        )
    }
}
