/*
 * Fills the settings lazy list with three items in order: an open-state item, a shared header, and
 * a flash settings item. Each call places the constructor's states, callbacks and view model in
 * those items, so the list reflects whatever those states hold at composition time.
 */
package app.belritec.ui

import kotlinx.coroutines.Job
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.alert.AlertType
import app.viewmodel.MainViewModel

class SettingsListContent(
    private val source: AlertType,
    private val debugEnabled: State<Boolean>,
    private val toastEnabled: MutableState<Boolean>,
    private val context: Context,
    private val marginStart: State<Float>,
    private val marginEnd: State<Float>,
    private val collapsed: MutableState<Boolean>,
    private val range: MutableState<Pair<Float, Float>>,
    private val onClose: () -> Job,
    private val viewModel: MainViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Tracked (true) because the wrapped item captures constructor values, unlike the
        // untracked stateless singletons; the integer is its group key.
        scope.item(
            content = composableLambdaInstance(
                -750350059,
                true,
                OpenStateItem(source, debugEnabled, toastEnabled, context)
            )
        )
        // The header is a prebuilt singleton lambda, so it is passed directly without wrapping.
        scope.item(content = AdInspectorComposables.headerComposable)
        // Receives the margin and collapse states, the range pair, the close callback, the view
        // model and the alert source.
        scope.item(
            content = composableLambdaInstance(
                -1566826787,
                true,
                FlashSettingsItem(
                    marginStart,
                    marginEnd,
                    collapsed,
                    range,
                    onClose,
                    viewModel,
                    source
                )
            )
        )
    }
}
