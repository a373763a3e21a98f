package A

import app.datastore.LoadedState
import app.datastore.ReadFailedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The store states of [flow] as their values; a failed read throws its error. */
class p_2<T>(private val kind: Int, private val flow: Flow<*>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect { state ->
            if (state is ReadFailedState) throw state.error
            collector.emit((state as LoadedState<T>).value)
        }
    }
}
