/*
 * Keeps the application in one lateinit field, and every context getter goes through getContext.
 */
package app.identity

import android.app.Application
import android.content.Context

/** Global application context, set by Application.onCreate. */
object AppContextHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var application: Application

    @JvmStatic
    var isDebug: Boolean = false

    @JvmStatic
    fun getApp(): Application = application

    /**
     * Falls back to the application itself when its application context is null.
     */
    @JvmStatic
    fun getContext(): Context = application.applicationContext ?: application

    @JvmStatic
    fun get(): Context = getContext()

    @JvmStatic
    fun provideContext(): Context = getContext()

    @JvmStatic
    fun appContext(): Context = getContext()
}
