/*
 * Suspend function objects that tie AppStore to flow operators: one returns the cached state once
 * the first read's job ends, two move the collector count up and down, and two test a state
 * against FinalState or against a given state.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Waits for the store's first read and returns its state. */
class ReadStateBlock(private val store: AppStore<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        store.initTask.job.join()
        return store.stateCache.states.value
    }
}

class CacheStartBlock(private val store: AppStore<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = store.collectorStarted()
}

class CompletionBlock<T>(private val store: AppStore<T>) : suspend (FlowCollector<T>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable?) = store.collectorFinished()
}

/** True while the store has not ended. */
class StateCheckBlock : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?) = state !is FinalState
}

/** True for the state already emitted. */
class InitialStateBlock(private val outcome: StoreState<*>) : suspend (Any?) -> Boolean {
    /**
     * This compares with equals, so a LoadedState, being a data class, also matches when its value
     * is equal.
     */
    override suspend fun invoke(state: Any?) = state == outcome
}
