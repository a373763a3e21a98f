// Stand-in for the webview plugin's bridge to Dart.
package webview

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.dispatch.SwitchTask
import messaging.BinaryMessengerHolder
import messaging.MessageCodecHolder
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class PigeonRegistrar(val messenger: BinaryMessengerHolder) {
    fun codec(): MessageCodecHolder = PigeonInstanceManagerHolder.codec.value
}

class PigeonApi(val registrar: PigeonRegistrar)

class PigeonInstance(val api: PigeonApi)

open class ReplyCallback(private val kind: Int, private val what: String = "Sending to Dart") : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onFailure { Log.e("PigeonProxyApi", "$what failed", it) }
    }
}

/** Hands a Dart reply on: `[code, message, details]` fails, null (no Dart handler) is a channel error. */
open class ResultReply(private val callback: (Result<Unit>) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(reply: Any?) = callback(
        when {
            reply == null -> Result.failure(IllegalStateException("channel-error: no Dart handler"))
            // Fails with IllegalStateException, unlike pigeon's generated code, which gives a
            // FlutterError with code, message and details.
            reply is List<*> && reply.size > 1 -> Result.failure(IllegalStateException("${reply[0]}: ${reply[1]}"))
            else -> Result.success(Unit)
        }
    )
}

class CallbackIdHolder(id: Long) : ReplyCallback(0, "Removing instance $id")

class PigeonInstanceManagerHolder(val messenger: BinaryMessengerHolder) {
    companion object {
        val codec = lazy { MessageCodecHolder() }
    }
}

class FinalizationListener(val api: Any)

/** The instance manager: instances shared with Dart, and their cleanup. */
class ReferenceHolder(val finalizationListener: FinalizationListener) {
    var stopped = false
    val referenceQueue = ReferenceQueue<Any>()
    val referenceIds = HashMap<WeakReference<*>, Long>()
    val weakInstances = HashMap<Long, WeakReference<*>>()
    val strongInstances = HashMap<Long, Any>()
    val handler = Handler(Looper.getMainLooper())
    val cleanupRunnable = SwitchTask(5, this)
    val cleanupInterval = 3000L
}
