// Stand-in for the Firebase event-transport and session types that the update SDK's merged callback classes
// (ContextCallback, ListenerCallback, ReportTask) name in their other roles; the app creates none of them.
package app.store

import java.io.Writer

/** A source whose values are loaded on request. */
fun interface ConfigSource {
    fun load(): Any?
}

enum class EventType { MESSAGE_TOO_OLD }

/** Stored events: dropped ones are counted by reason and source. */
fun interface EventStore {
    fun recordDroppedEvents(count: Int, reason: EventType, source: String)
}

data class EventEntry(val name: String, val value: String)

class SessionEvent

/** Sends session events. */
class SessionSender

object SessionEvents {
    val SESSION_EVENT_ENCODER = Encoder { event, writer -> writer.write(event.toString()) }

    fun interface Encoder {
        fun encode(event: SessionEvent, writer: Writer)
    }
}
