/*
 * Runs CallbackTask and SwitchTask with various kinds against small targets and checks what each
 * kind did: a task posted to the main looper, a message sent to Dart, or a field changed on the
 * target. answer records every message on a webview pigeon channel in sent, and nextTaskIn gives
 * the milliseconds from now to the next scheduled main-looper task.
 */
package app.dispatch

import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.y_2
import androidx.profileinstaller.ProfileInstallerInitializer
import font.ResultHolder
import io.appmetrica.analytics.impl.*
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.flutter.plugin.platform.o_2
import loader.*
import messaging.BinaryMessengerHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import webview.*
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val messenger = BinaryMessengerHolder()
    private val sent = ArrayList<Any?>()

    private fun answer(method: String) {
        messenger.dartHandlers["dev.flutter.pigeon.webview_flutter_android.$method"] = { message, _ -> sent.add(message) }
    }

    private fun nextTaskIn() = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()

    @Test
    fun profileInstallIsPostedFiveToSixSecondsAhead() {
        // Kind 1 with this initializer and the application posts its work instead of running it at
        // once.
        CallbackTask(1, ProfileInstallerInitializer(), RuntimeEnvironment.getApplication()).run()
        assertTrue(nextTaskIn() in 5000..5999)
    }

    @Test
    fun javaScriptMessageGoesToDart() {
        answer("JavaScriptChannel.postMessage")
        val instance = PigeonInstance(PigeonApi(PigeonRegistrar(messenger)))
        // Kind 2 sends the instance and the message as one list through the registrar's messenger.
        CallbackTask(2, instance, "hi").run()
        assertEquals(listOf(listOf(instance, "hi")), sent)
    }

    @Test
    fun processLifecycleStopsOnlyWithNothingStarted() {
        // Both owners start RESUMED; a is 0 for the idle one and 1 for the started one.
        val (idle, started) = listOf(0, 1).map { y_2().apply { f.currentState = State.RESUMED; a = it } }
        listOf(idle, started).forEach { SwitchTask(3, it).run() }
        // With a at 0 the owner drops to CREATED and sets both c and d; with a at 1 it stops at
        // STARTED and leaves d false.
        assertEquals(listOf(State.CREATED, true, true), listOf(idle.f.currentState, idle.c, idle.d))
        assertEquals(listOf(State.STARTED, true, false), listOf(started.f.currentState, started.c, started.d))
    }

    @Test
    fun cleanupReleasesCollectedInstancesAndRepeats() {
        answer("PigeonInternalInstanceManager.removeStrongReference")
        with(ReferenceHolder(FinalizationListener(PigeonInstanceManagerHolder(messenger)))) {
            // The id is wired into all three maps, then the reference is enqueued as if it had
            // been collected.
            val collected = WeakReference(Any(), referenceQueue)
            referenceIds[collected] = 2
            weakInstances[2] = collected
            strongInstances[2] = "two"
            collected.enqueue()
            cleanupRunnable.run()
            // Cleanup sends the id as a one-element Long list, empties all three maps and reposts
            // itself cleanupInterval ms ahead.
            assertEquals(listOf(listOf(2L)), sent)
            assertTrue(referenceIds.isEmpty() && weakInstances.isEmpty() && strongInstances.isEmpty())
            assertEquals(cleanupInterval, nextTaskIn())
            // Because stopped is set before that run, the run posts nothing, so no task remains.
            stopped = true
            looper.idleFor(Duration.ofMillis(cleanupInterval))
            assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        }
    }

    @Test
    fun tasksHandTheirTargetsOn() {
        val items = arrayListOf("x")
        val handed = ArrayList<Any?>()
        val holder = DispatchHolder({ ArrayList(items) }, { handed.add(it) })
        // Built before y is added, yet it dispatches [x, y]: the snapshot is taken when the task
        // runs.
        val later = SwitchTask(0, holder)
        items.add("y")
        val counted = listOf(e_2(), f2(), k1_2(), o0_2())
        listOf(
            CallbackTask(0, holder, arrayListOf("given")), later, CallbackTask(3, B0_2(), PluginErrorDetails()),
            CallbackTask(4, Ob(), P_2()), CallbackTask(5, ResultHolder { handed.add(it) }, Typeface.DEFAULT),
            SwitchTask(1, ClientContext()), SwitchTask(2, FontBinding(FlutterLoader())), SwitchTask(4, { _: Any? -> handed.add(4) }),
            SwitchTask(6, counted[0]), SwitchTask(7, counted[1]), SwitchTask(8, counted[2]), SwitchTask(9, arrayOf(9)),
            SwitchTask(10, counted[3]), SwitchTask(11, o_2()), SwitchTask(12, ResultHolder {})
        ).forEach { it.run() }
        // handed receives the given list, the snapshot, the loaded typeface and then 4 from the
        // kind-4 lambda, in run order.
        assertEquals(listOf(listOf("given"), listOf("x", "y"), Typeface.DEFAULT, 4), handed)
        assertEquals(listOf(1, 1, 1, 1), counted.map { it.runs })
    }
}
