package base

import android.app.Application

/** Base of the app's [Application]; the app overrides getResources/onConfigurationChanged/onCreate itself. */
open class BaseApplication : Application()
