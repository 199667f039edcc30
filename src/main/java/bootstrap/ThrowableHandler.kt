package bootstrap

import android.content.Context

/**
 * Receives errors and ignores them.
 */
object ThrowableHandler : (Context, Throwable) -> Unit {
    override fun invoke(ctx: Context, throwable: Throwable) {
    }
}
