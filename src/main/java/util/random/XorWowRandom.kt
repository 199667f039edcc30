package util.random

import java.io.Serializable

/**
 * Xorwow generator seeded from two ints; construction advances the state 64 steps before any value
 * is returned.
 */
class XorWowRandom(seed1: Int, seed2: Int) : RandomBase(), Serializable {
    private var x: Int = seed1
    private var y: Int = seed2
    private var z: Int = 0
    private var w: Int = 0
    private var v: Int = seed1.inv()
    private var addend: Int = (seed1 shl 10) xor (seed2 ushr 4)

    init {
        require((x or y or z or w or v) != 0) { "Initial state must have at least one non-zero element." }
        repeat(64) { nextInt() }
    }

    /**
     * The sign mask is all ones for bitCount 1..32 and zero for 0, so nextBits(0) is 0. For
     * bitCount 3, ushr 29 keeps the top three bits, giving 0..7.
     */
    override fun nextBits(bitCount: Int): Int =
        (-bitCount).shr(31) and nextInt().ushr(32 - bitCount)

    // One xorwow step: xorshift over five words plus a Weyl sequence
    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        addend = addend + 362437
        return t + addend
    }
}
