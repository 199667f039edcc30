/*
 * Base for random generators. Subclasses supply raw 32-bit and n-bit draws, and the shared
 * nextInt(from, until) maps them onto a half-open range without modulo bias. The companion
 * forwards every call to a default instance.
 */
package util.random

import fi.b_2
import java.io.Serializable

abstract class RandomBase {

    open fun nextInt(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from
            if (n <= 0 && n != Int.MIN_VALUE) {
                // The range is wider than Int can hold: draw until the value falls inside
                var value: Int
                do {
                    value = nextInt()
                } while (!(from <= value && value < until))
                return value
            }

            // For example, from=5 and until=13 give n=8, so nextBits(3) yields 0..7 and the result
            // is 5..12.
            val result: Int
            if ((-n and n) == n) {
                // Power of two: take exactly log2(n) random bits
                result = nextBits(31 - Integer.numberOfLeadingZeros(n))
            } else {
                var bits: Int
                var rem: Int
                do {
                    bits = nextInt() ushr 1
                    rem = bits % n
                } while (n - 1 + (bits - rem) < 0)
                result = rem
            }
            return from + result
        }
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    companion object : RandomBase(), Serializable {
        private val defaultRandom: RandomBase = b_2.a.b()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(from: Int, until: Int): Int = defaultRandom.nextInt(from, until)
    }
}
