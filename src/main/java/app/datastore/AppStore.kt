/*
 * Caches the result of a suspend read as a StoreState: construction launches one read in scope,
 * and readState, which RereadCollector repeats on update signals, stores LoadedState or
 * ReadFailedState. Collectors of data are counted, and a FlowSubscriber runs in scope only while
 * that count is above zero. When the scope's Job completes, the cache becomes FinalState.
 */
package app.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The value of [read], read in [scope] at once and on each [updates] signal while [data] is collected. */
class AppStore<T>(@JvmField val scope: CoroutineScope, private val read: SuspendRunner) {
    class StateCache<T>(val states: MutableStateFlow<StoreState<T>> = MutableStateFlow(UninitializedState))

    class InitTask(val job: Job)

    // Replays the last signal, so one sent before the subscriber starts still causes a read.
    class Updates(val flow: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1))

    val stateCache = StateCache<T>()
    val initTask = InitTask(scope.launch { readState() })
    private val updates = Updates()
    val data: Flow<T> = flow(StoreCollector(this))
    private var collectors = 0
    private var subscriber: Job? = null

    init {
        // A scope without a Job registers nothing, so FinalState is never set.
        scope.coroutineContext[Job]?.invokeOnCompletion { stateCache.states.value = FinalState }
    }

    fun updates() = updates

    @Suppress("UNCHECKED_CAST")
    suspend fun readState() {
        stateCache.states.value = try {
            LoadedState(read() as T)
        } catch (e: Throwable) {
            ReadFailedState(e)
        }
    }

    @Synchronized
    fun collectorStarted() {
        // Only the step from 0 to 1 launches, so later collectors share the running subscriber.
        if (++collectors == 1) subscriber = scope.launch(block = FlowSubscriber(this))
    }

    @Synchronized
    fun collectorFinished() {
        if (--collectors == 0) subscriber?.cancel()
    }
}
