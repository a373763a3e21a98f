package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

class FlowSubscriber(private val store: AppStore<*>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        store.initTask.job.join()
        val recordFlow = store.updates().flow
        // Conflation drops intermediate records while the collector is busy, so only the latest
        // one is delivered.
        val mappedFlow = recordFlow.conflate()
        val callbackFlow = A1.o_2(1, store)
        mappedFlow.collect(callbackFlow)
    }
}
