package app.belritec.ui

import b1.j_2

/** 列表中的间距占位 */
internal object ActionItemComposables {
    @JvmField
    val actionComposable: j1.a_2 =
        j1.a_2(-827084425, ActionItemContent, false)

    object ActionItemContent : Function3<q0.b_2, j_2, Int, Unit> {
        override operator fun invoke(p1: q0.b_2, p2: j_2, p3: Int) {
            if ((p3 and 81) == 16 && p2.s()) {
                p2.v()
            } else {
                // The item draws only a fixed 20 gap. One shared instance serves every use because
                // it holds no state.
                a.a_2.g(androidx.compose.foundation.layout.e_2.f(androidx.compose.ui.e_2.a_2.b, 20f), p2)
            }
        }
    }
}
