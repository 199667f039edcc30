/*
 * Factory that returns a new MutableState holding false on each call, typed as Any?.
 */
package app.belritec.ui

import androidx.compose.runtime.mutableStateOf

/** 创建初始值为 false 的状态 */
internal object FalseProvider : Function0<Any?> {
    override operator fun invoke(): Any? {
        return mutableStateOf(false)
    }
}
