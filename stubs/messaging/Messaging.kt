// Stand-in for the Flutter engine's messenger and codec: Dart lives in this process.
package messaging

import A0.g_2
import X0.j_2
import Y0.m_2

class BinaryMessengerHolder {
    private val handlers = HashMap<String, m_2>()

    /** Dart's handlers, of a message and its reply. */
    val dartHandlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()

    fun setHandler(channel: String, handler: m_2) {
        handlers[channel] = handler
    }

    fun invokeMethod(channel: String, call: g_2, result: j_2) = handlers[channel]?.i(call, result) ?: result.b()

    /** With no Dart handler the reply is null. */
    fun send(channel: String, message: Any?, reply: (Any?) -> Unit) = dartHandlers[channel]?.invoke(message, reply) ?: reply(null)
}

open class MessageCodecHolder {
    open fun encodeMessage(message: Any?): Any? = message

    open fun decodeMessage(message: Any?): Any? = message
}
