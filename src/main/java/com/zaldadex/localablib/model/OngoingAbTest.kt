package com.zaldadex.localablib.model

import androidx.annotation.Keep

/**
 * 在使用过程中的ab key - value
 */
@Keep
data class OngoingAbTest(
    val abMap: Map<String, String> = mutableMapOf(),
)
