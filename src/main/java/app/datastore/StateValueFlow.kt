/*
 * Unwraps each state: a failed read throws its error and ends collection, a loaded value is
 * emitted, and any other state fails the cast.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The store states of [flow] as their values; a failed read throws its error. */
@Suppress("UNCHECKED_CAST")
class StateValueFlow<T>(private val flow: Flow<*>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect { state ->
            if (state is ReadFailedState) throw state.error
            collector.emit((state as LoadedState<T>).value)
        }
    }
}
