package androidx.activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

// LifecycleOwner.lifecycleScope under its obfuscated name: `v_2.i(owner)`
object v_2 {
    fun i(owner: LifecycleOwner) = owner.lifecycleScope
}
