// Stand-in for Google Mobile Ads' request data under its shrunk name (ja.m2_2): the test-device ids of one request.
package ja

class m2_2 {
    @JvmField
    val d: MutableSet<String> = HashSet()
}
