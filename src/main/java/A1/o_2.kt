package A1

import app.datastore.AppStore
import app.datastore.FinalState

/** Reads [store] again on each signal, unless it has ended. */
class o_2(private val kind: Int, private val store: AppStore<*>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (store.stateCache.states.value !is FinalState) store.readState()
    }
}
