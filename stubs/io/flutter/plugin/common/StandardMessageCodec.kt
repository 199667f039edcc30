// Stand-in for the Flutter embedding's StandardMessageCodec: channel values (null, booleans, numbers, strings, lists, maps) to bytes and back, through Java serialization instead of Flutter's wire format.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(message) } }.toByteArray()
        return ByteBuffer.wrap(bytes)
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        val bytes = ByteArray(message.remaining()).also { message.get(it) }
        return ObjectInputStream(bytes.inputStream()).use { it.readObject() }
    }

    companion object {
        @JvmField
        val INSTANCE = StandardMessageCodec()
    }
}
