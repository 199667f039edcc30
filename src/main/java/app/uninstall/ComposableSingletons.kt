/*
 * Holds one composable lambda, built once, wrapping ComposableSingletonLambda.instance so callers
 * share it.
 */
package app.uninstall

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {

    // 使用 ComposableLambdaImpl 来缓存 Lambda
    @JvmField
    val singletonLambda = composableLambdaInstance(
        944221505,
        false,
        ComposableSingletonLambda.instance
    )
}
