// Stand-in for kotlinx.coroutines' onCompletion and StateFlow, renamed.
package A1

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion

typealias r_2 = StateFlow<*>

@Suppress("UNCHECKED_CAST")
class i_2<T>(flow: Flow<*>, block: suspend (FlowCollector<T>, Throwable?) -> Unit) :
    Flow<T> by (flow as Flow<T>).onCompletion(block)
