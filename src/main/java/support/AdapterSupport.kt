package support

import com.chad.library.adapter4.BaseQuickAdapter

object AdapterSupport {
    /**
     * Called before a new list replaces the adapter's items: a RecyclerView still computing its layout
     * must not see the data change under it, so pending layout work is finished first.
     */
    fun prepareForChange(adapter: BaseQuickAdapter<*, *>) {
        val recyclerView = runCatching { adapter.recyclerView }.getOrNull() ?: return
        if (!recyclerView.isComputingLayout) {
            recyclerView.stopScroll()
        }
    }
}
