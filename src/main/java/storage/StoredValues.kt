package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The install referrer as last fetched: [responseCode] is the referrer service's answer code (-1: never asked),
 * [referrer] the referrer. Kept in the preferences named after this class, under the keys "number" and "text".
 */
object StoredValues {

    @JvmField
    var responseCode: Int = -1

    @JvmField
    var referrer: String = ""

    fun preferences(context: Context): SharedPreferences = context.getSharedPreferences("StoredValues", Context.MODE_PRIVATE)

    /** Stores the values as they are now. */
    fun refresh(context: Context) {
        preferences(context).edit().putInt("number", responseCode).putString("text", referrer).apply()
    }
}
