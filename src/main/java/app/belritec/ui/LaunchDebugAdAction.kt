/*
 * Click action that runs DebugAdLoader in the view model's scope, so the load outlives the click
 * but is cancelled along with that scope.
 */
package app.belritec.ui

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * 应用内更新弹窗调试入口
 */
class LaunchDebugAdAction(private val activity: Activity, private val viewModel: MainViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            DebugAdLoader(activity).invokeSuspend()
        }
    }
}
