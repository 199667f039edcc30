// Stand-in for Google Mobile Ads' InitializationStatus: the stand-in SDK has no mediation adapters to report.
package com.google.android.gms.ads.initialization

interface InitializationStatus
