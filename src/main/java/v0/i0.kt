package v0

import androidx.compose.foundation.pager.PagerState

/** A PagerState under its obfuscated name, with its members in the call form the guide's observer uses. */
class i0(private val state: PagerState) {
    /** currentPage */
    fun j(): Int = state.currentPage

    /** pageCount */
    fun m(): Int = state.pageCount

    /** animateScrollToPage */
    suspend fun g(page: Int) = state.animateScrollToPage(page)
}
