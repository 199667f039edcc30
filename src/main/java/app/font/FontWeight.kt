/*
 * Defines a font weight as a plain integer from 1 to 1000 that can be ordered and compared by
 * value. The companion builds the nine standard weights from 100 to 900 once, exposes some of them
 * under two names each, and lists all nine in ascending order.
 */
package app.font

data class FontWeight(val weight: Int) : Comparable<FontWeight> {

    init {
        // Any weight outside 1..1000 fails construction with IllegalArgumentException, so every
        // instance holds a valid weight.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    /**
     * Ordering uses only the numeric weight, so sorting or taking the maximum follows weight
     * order; equality also depends only on weight because this is a data class.
     */
    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    companion object {
        val Normal: FontWeight
        val Medium: FontWeight
        val SemiBold: FontWeight
        val Light: FontWeight
        /**
         * Regular and MediumWeight refer to the same instances as Normal and Medium (set at
         * 37–38), so they are equal to them.
         */
        val Regular: FontWeight
        val MediumWeight: FontWeight
        val Bold: FontWeight
        val AllWeights: List<FontWeight>

        init {
            val thin = FontWeight(100)
            val extraLight = FontWeight(200)
            val light = FontWeight(300)
            Normal = FontWeight(400)
            Medium = FontWeight(500)
            SemiBold = FontWeight(600)
            val bold = FontWeight(700)
            val extraBold = FontWeight(800)
            val black = FontWeight(900)
            Light = light
            Regular = Normal
            MediumWeight = Medium
            Bold = bold
            // The list runs in ascending weight, from 100 up to 900.
            AllWeights = listOf(thin, extraLight, Light, Regular, MediumWeight, SemiBold, Bold, extraBold, black)
        }
    }
}
