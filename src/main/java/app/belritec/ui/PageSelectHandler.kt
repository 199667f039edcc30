/*
 * Turns a page selection into a view model event by posting the chosen AppPage.
 */
package app.belritec.ui

import app.alert.AppPage
import app.viewmodel.MainViewModel

class PageSelectHandler(private val viewModel: MainViewModel) : Function1<AppPage, Unit> {
    override fun invoke(page: AppPage) {
        viewModel.postEvent(page)
    }
}
