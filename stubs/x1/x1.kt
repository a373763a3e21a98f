// Stand-in for kotlinx.coroutines' delay scheduler, renamed.
package x1

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/** Resumes continuations after a short pause, on [context]. */
class A_2 private constructor(private val context: CoroutineContext) {
    fun c(continuation: CancellableContinuation<Unit>) {
        CoroutineScope(context).launch {
            delay(20)
            continuation.resume(Unit)
        }
    }

    companion object {
        fun c(context: CoroutineContext) = A_2(context)
    }
}
