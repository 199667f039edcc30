package androidx.work

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** R8-renamed app date helper: a time as its day (yyyy-MM-dd). */
object v_2 {
    fun i(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
}
