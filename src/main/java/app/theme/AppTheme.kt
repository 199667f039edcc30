package app.theme

import b1.j_2

import w1.c0_2
import w1.t_2

import z0.f0_2
import z0.n2_2

object AppTheme {

    /**
     * primaryColor fills the first two slots and secondaryColor the next three.
     */
    val appColors = f0_2(
        BrandColors.primaryColor,
        BrandColors.primaryColor,
        BrandColors.secondaryColor,
        BrandColors.secondaryColor,
        BrandColors.secondaryColor,
        c0_2.c(0xFF121212),
        c0_2.c(0xFFCF6679),
        t_2.b,
        t_2.b,
        t_2.d,
        t_2.d,
        t_2.b,
        false
    )

    fun ThemeContent(content: (j_2, Int) -> Unit, composer: j_2, changed: Int) {
        val restartComposer = composer.p(-1455283149)
        // When changed has none of the 0xe bits, 4 or 2 is added from k(content); changed = 0
        // becomes 4 or 2.
        val dirty = if (changed and 0xe == 0) {
            (if (restartComposer.k(content)) 4 else 2) or changed
        } else {
            changed
        }
        if (dirty and 0xb == 2 && restartComposer.s()) {
            restartComposer.v()
        } else {
            n2_2.a(
                appColors,
                null,
                null,
                j1.b_2.b(restartComposer, -349867513, { innerComposer: j_2, innerChanged: Int ->
                    if (innerChanged and 0xb == 2 && innerComposer.s()) {
                        innerComposer.v()
                    } else {
                        r1.b_2.a(
                            j1.b_2.b(innerComposer, -1841005901, ContentWrapper(dirty, content)),
                            innerComposer,
                            6
                        )
                    }
                }),
                restartComposer,
                3078,
                6
            )
        }
        // The block stored in scope.d always calls ThemeContent again with bit 0 of changed set;
        // changed = 2 goes to h as 3.
        val scope = restartComposer.W()
        if (scope != null) {
            // Re-runs this content when the scope is recomposed.
            scope.d = { scopeComposer: j_2, _: Int ->
                ThemeContent(content, scopeComposer, zc.b_2.h(changed or 1))
            }
        }
    }

}
