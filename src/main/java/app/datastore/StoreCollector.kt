/*
 * Serves as the body of a flow that reads an AppStore. It reads the current state on the store's
 * scope, emits a loaded value, throws for uninitialized or failed reads, and stops at a final
 * state. Otherwise it goes on relaying later states from the store's state cache through
 * StateValueFlow, and runs CompletionBlock when that relay completes.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class StoreCollector<T>(
    private val store: AppStore<T>
) : suspend (FlowCollector<T>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<T>) {
        // The read runs in the store scope's context, so it shares that scope's dispatcher and
        // job; its result is cast unchecked to StoreState<T>.
        val outcome: StoreState<T> =
            withContext(store.scope.coroutineContext, ReadStateBlock(store)) as StoreState<T>
        when (outcome) {
            is LoadedState -> collector.emit(outcome.value)
            is UninitializedState -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " + StoreCollector.CONSISTENCY_CONTRACT_URL
            )
            is ReadFailedState -> throw outcome.error
            is FinalState -> return
        }
        collector.emitAll(
            StateValueFlow<T>(
                store.stateCache.states
                    .onStart(CacheStartBlock(store))
                    .takeWhile(StateCheckBlock())
                    .dropWhile(InitialStateBlock(outcome))
            ).onCompletion(CompletionBlock(store))
        )
    }

    private companion object {
        const val CONSISTENCY_CONTRACT_URL = "https://issuetracker.google.com/issues/new?component=907884" +
            "&template=1466542"
    }
}
