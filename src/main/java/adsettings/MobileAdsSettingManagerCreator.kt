package adsettings

import android.os.IBinder

/**
 * Wrapper of a binder for the ads settings manager creator.
 */
open class MobileAdsSettingManagerCreator(val binder: IBinder?)
