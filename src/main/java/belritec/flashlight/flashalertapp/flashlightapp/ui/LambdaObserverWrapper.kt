/*
 * Adapts a Kotlin callback to a lifecycle Observer. Equality is based on the wrapped function, so
 * two wrappers around the same callback match.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserverWrapper(
    val callback: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal. hashCode
     * uses the callback's hash so it stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
    }

    override fun hashCode(): Int = callback.hashCode()
}
