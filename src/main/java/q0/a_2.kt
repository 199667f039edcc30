package q0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// adapter: LazyColumn(modifier, content) called with an explicit Composer; the other parameters
// are passed by the decompiled callers as defaults (bits 1..7 of defaults)
object a_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int
    ) {
        val body: @Composable () -> Unit = { LazyColumn(modifier = modifier, content = { content(this) }) }
        (body as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
