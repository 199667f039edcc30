// Stand-in for Google Mobile Ads' ResponseInfo: the stand-in ads come from no mediation adapter.
package com.google.android.gms.ads

class ResponseInfo(val responseId: String?, val mediationAdapterClassName: String?)
