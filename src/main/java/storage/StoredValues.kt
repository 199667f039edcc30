package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The install referrer as last fetched: [number] is the referrer service's answer code (-1: never asked), [text]
 * the referrer. Kept in the preferences named after this class, each under its property's name.
 */
object StoredValues {

    @JvmField
    var number: Int = -1

    @JvmField
    var text: String = ""

    fun preferences(context: Context): SharedPreferences = context.getSharedPreferences("StoredValues", Context.MODE_PRIVATE)

    /** Stores the values as they are now. */
    fun refresh(context: Context) {
        preferences(context).edit().putInt("number", number).putString("text", text).apply()
    }
}
