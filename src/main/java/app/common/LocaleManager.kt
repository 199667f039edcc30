package app.common

import android.app.Activity
import locale.AppLocales
import locale.LocaleWrapper
import java.util.Locale
import app.viewmodel.MainViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.MainViewModelFactory

/** Applies a language chosen by its code. */
class LocaleManager private constructor() {
    /**
     * Applies the language whose code is [code] through the main view model (which saves it and
     * updates the resources), restarting the app when [restart] is true and the language changes.
     */
    fun setLocale(activity: Activity, code: String, restart: Boolean) {
        val index = AppLocales.languages.indexOfFirst { it.code == LocaleWrapper.toLanguageCode(Locale.forLanguageTag(code)) }
        if (index < 0) return
        val owner = activity as? ComponentActivity ?: return
        // the guide's rows apply the language already: restart only when it really changes
        val changes = LocaleWrapper.toLanguageCode(AppLocales.currentLocale) != AppLocales.languages[index].code
        ViewModelProvider(owner, MainViewModelFactory())[MainViewModel::class.java].applyLanguage(index, activity, restart && changes)
    }

    companion object {
        private val instance = LocaleManager()

        fun getInstance(): LocaleManager = instance
    }
}
