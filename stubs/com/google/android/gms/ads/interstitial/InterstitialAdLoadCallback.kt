// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: the result of loading an interstitial.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
