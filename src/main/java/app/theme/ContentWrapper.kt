package app.theme

import b1.j_2

class ContentWrapper(
    private val changedFlags: Int,
    private val content: (j_2, Int) -> Unit
) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        if (changed and 0xb == 0x2 && composer.s()) {
            composer.v()
        } else {
            // Only the bits of changedFlags under mask 0xe are forwarded; 0x1F reaches content as
            // 0xE.
            content(composer, changedFlags and 0xe)
        }
    }

}
