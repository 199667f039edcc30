package ads

import android.content.Context

class AdPaidEventListener(val owner: AppOpenManager, val context: Context, val ad: da.a_2) :
    ba.r_2 {
    /**
     * Each paid event is logged with this ad's response info under the "OPEN" label.
     */
    override fun a(adValue: ba.i_2) {
        owner.logPaidEvent(
            context,
            adValue,
            owner.adUnitId(context),
            ad.responseInfo.a(),
            "OPEN"
        )
    }
}
