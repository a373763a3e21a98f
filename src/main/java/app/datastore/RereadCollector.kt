/*
 * Every signal it receives triggers a fresh read, except once the store's scope has ended.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

/** Reads [store] again on each signal, unless it has ended. */
class RereadCollector(private val store: AppStore<*>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (store.stateCache.states.value !is FinalState) store.readState()
    }
}
