/*
 * Waits for the store's init job to finish, then collects its update flow, conflated so only the
 * latest pending update reaches RereadCollector.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

class FlowSubscriber(private val store: AppStore<*>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        store.initTask.job.join()
        store.updates().flow.conflate().collect(RereadCollector(store))
    }
}
