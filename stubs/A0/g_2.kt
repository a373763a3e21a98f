// Stand-in for one renamed class: Flutter's method call and kotlinx flow steps.
package A0

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/** A method call ([b], [h]) or, by [kind], a flow step: 2 onStart, 3 dropWhile, 4 takeWhile. */
@Suppress("UNCHECKED_CAST")
class g_2(private val kind: Int, val b: Any?, private val c: Any?) : Flow<Any?> {
    constructor(method: String?, arguments: Any?) : this(0, method, arguments)

    fun h(): Any? = c

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val step = when (kind) {
            2 -> (c as Flow<Any?>).onStart(b as suspend FlowCollector<Any?>.() -> Unit)
            3 -> (b as Flow<Any?>).dropWhile(c as suspend (Any?) -> Boolean)
            4 -> (b as Flow<Any?>).takeWhile(c as suspend (Any?) -> Boolean)
            else -> error("A method call is not a flow")
        }
        step.collect(collector)
    }
}
