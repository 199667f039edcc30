package reminder

import org.json.JSONException
import org.json.JSONObject

/**
 * One reminder. Stored as JSON in [ReminderSpList] and carried as the "reminderData" extra on every
 * delivery channel (alarm, job, work, push). [notificationType] names the channel that delivered it.
 */
data class ReminderData(
    var remindKey: String = "",
    var sourceId: Int = 0,
    // Next time it fires (ms since the epoch)
    var recDate: Long = 0L,
    // Time between runs of a looping or repeating reminder (ms)
    var interval: Long = 0L,
    var repeat: Boolean = false,
    var loop: Boolean = false,
    var disabled: Boolean = false,
    var notificationType: String = "",
) {

    /** Reads the fields from [json]; an unreadable text leaves the defaults. */
    fun parse(json: String) {
        try {
            val obj = JSONObject(json)
            remindKey = obj.optString(::remindKey.name, remindKey)
            sourceId = obj.optInt(::sourceId.name, sourceId)
            recDate = obj.optLong(::recDate.name, recDate)
            interval = obj.optLong(::interval.name, interval)
            repeat = obj.optBoolean(::repeat.name, repeat)
            loop = obj.optBoolean(::loop.name, loop)
            disabled = obj.optBoolean(::disabled.name, disabled)
            notificationType = obj.optString(::notificationType.name, notificationType)
        } catch (e: JSONException) {
            ReminderHelper.log("ReminderData parse failed: ${e.message}")
        }
    }

    fun toJson(): String = JSONObject()
        .put(::remindKey.name, remindKey)
        .put(::sourceId.name, sourceId)
        .put(::recDate.name, recDate)
        .put(::interval.name, interval)
        .put(::repeat.name, repeat)
        .put(::loop.name, loop)
        .put(::disabled.name, disabled)
        .put(::notificationType.name, notificationType)
        .toString()

    fun serialize(): String = toJson()

    /**
     * The same reminder at the same firing: key, source and time agree. The delivering channel
     * ([notificationType]) and the flags are not compared.
     */
    fun isSame(other: ReminderData): Boolean =
        remindKey == other.remindKey && sourceId == other.sourceId && recDate == other.recDate
}
