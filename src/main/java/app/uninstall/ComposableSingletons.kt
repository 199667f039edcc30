package app.uninstall

object ComposableSingletons {

    // 使用 ComposableLambdaImpl 来缓存 Lambda
    @JvmField
    val singletonLambda = j1.a_2(
        944221505,
        ComposableSingletonLambda.instance,
        false
    )
}
