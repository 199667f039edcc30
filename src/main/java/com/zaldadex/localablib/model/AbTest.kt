/*
 * Holds one A/B test's values as a map keyed by strings.
 */
package com.zaldadex.localablib.model

import androidx.annotation.Keep

@Keep
data class AbTest(
    val mutableList: Map<String, Any>,
) {

}
