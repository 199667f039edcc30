package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities. Subclasses give [layoutId] (0 = they set their own content, e.g. Compose)
 * and override the hooks they need; [onCreate] calls them in this order after the content view is set:
 * setupWindow, initStatus, setupWindowInsets, initData (what the views use is read first),
 * initView(savedInstanceState), initViews, setupViews, initData(savedInstanceState).
 */
abstract class BaseActivity : AppCompatActivity() {

    open val layoutId: Int
        get() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = layoutId
        if (id != 0) {
            setContentView(id)
        }
        setupWindow()
        initStatus()
        setupWindowInsets()
        initData()
        initView(savedInstanceState)
        initViews()
        setupViews()
        initData(savedInstanceState)
    }

    open fun setupWindow() {
    }

    open fun initStatus() {
    }

    open fun setupWindowInsets() {
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initViews() {
    }

    open fun setupViews() {
    }

    open fun initData(savedInstanceState: Bundle?) {
    }

    open fun initData() {
    }
}
