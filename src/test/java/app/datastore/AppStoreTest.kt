/*
 * Checks AppStore against a Default-dispatcher scope whose read returns the value field.
 * collecting launches one collector that forwards values into an unlimited channel and bounds the
 * test at five seconds; receive then waits for each value in turn.
 */
package app.datastore

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

// In Robolectric's sandbox, where kotlinx's probe of android.os.Build succeeds.
@RunWith(RobolectricTestRunner::class)
class AppStoreTest {
    private var value = "a"
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private val store = AppStore<String>(scope, SuspendRunner { value })
    private val values = Channel<String>(Channel.UNLIMITED)

    private fun collecting(test: suspend (Job) -> Unit) = runBlocking {
        withTimeout(5000) { test(launch { store.data.collect { values.send(it) } }) }
    }

    @Test
    fun collectorGetsTheValueThenEachUpdate() = collecting { job ->
        assertEquals("a", values.receive())
        // Changing value alone does nothing; the update signal is what makes the store read again.
        value = "b"
        store.updates().flow.emit(Unit)
        assertEquals("b", values.receive())
        job.cancel()
    }

    @Test
    fun endOfTheScopeEndsCollection() = collecting { job ->
        assertEquals("a", values.receive())
        scope.cancel()
        job.join()
        // Ending the scope completes the collector normally rather than cancelling it.
        assertFalse(job.isCancelled)
    }

    @Test(expected = IOException::class)
    fun failedReadFailsTheCollector() = runBlocking<Unit> {
        AppStore<String>(scope, SuspendRunner { throw IOException() }).data.first()
    }
}
