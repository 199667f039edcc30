// Stand-in for Google Mobile Ads' MediaView: a plain grey placeholder where the ad's media would be.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundColor(Color.LTGRAY)
    }
}
