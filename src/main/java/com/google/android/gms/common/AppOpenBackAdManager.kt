package com.google.android.gms.common

import android.app.Activity

var appOnStartCallback: ((activity: Activity) -> Unit)? = null
