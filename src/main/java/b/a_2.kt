package b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

// adapter: LiveData.observeAsState() called with an explicit Composer
object a_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T> A(liveData: LiveData<T>, changed: Int, composer: Composer): State<T?> {
        val content: @Composable () -> State<T?> = { liveData.observeAsState() }
        return (content as Any as (Composer, Int) -> State<T?>).invoke(composer, 1)
    }
}
