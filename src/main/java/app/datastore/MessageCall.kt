/*
 * Sends one message over the messenger on the channel name, encoding it with the codec and
 * decoding the reply before it reaches the callback.
 */
package app.datastore

import messaging.BinaryMessengerHolder
import messaging.MessageCodecHolder

/** A message channel to Dart. */
class MessageCall(
    private val messenger: BinaryMessengerHolder,
    private val name: String,
    private val codec: MessageCodecHolder,
    taskQueue: Any?
) {
    fun send(message: Any?, reply: (Any?) -> Unit) {
        messenger.send(name, codec.encodeMessage(message)) { reply(codec.decodeMessage(it)) }
    }
}
