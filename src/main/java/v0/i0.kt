package v0

import androidx.compose.foundation.pager.PagerState

/** PagerState under its obfuscated name, with the members in the call form the guide's observer uses. */
abstract class i0 : PagerState() {
    /** currentPage */
    fun j(): Int = currentPage

    /** pageCount */
    fun m(): Int = pageCount

    /** animateScrollToPage */
    suspend fun g(page: Int) = animateScrollToPage(page)
}
