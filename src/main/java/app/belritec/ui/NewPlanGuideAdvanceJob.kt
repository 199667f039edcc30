/*
 * Animates the pager one page forward from its current page, for example from page 2 to page 3.
 */
package app.belritec.ui

import androidx.compose.foundation.pager.PagerState

class NewPlanGuideAdvanceJob(private val pagerState: PagerState) {
    suspend fun invokeSuspend() {
        val nextPage = pagerState.currentPage + 1
        pagerState.animateScrollToPage(nextPage)
    }
}
