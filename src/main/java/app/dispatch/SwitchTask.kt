/*
 * Runs one deferred action on a single target chosen by taskId, casting target to that branch's
 * type, so a wrong target fails with a ClassCastException. Most branches forward to a method on
 * the target or to a static helper. Two branches hold real logic: branch 3 drives lifecycle events
 * from counters on its holder, and branch 5 sweeps collected weak references, asks the Dart side
 * to drop each one, then schedules the next sweep. Any taskId above 11 only checks the target.
 */
package app.dispatch

import app.datastore.MessageCall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2

import com.appsflyer.AFLogger

import font.ResultHolder

import loader.FontBinding

import reply.ReplyTask

import webview.CallbackIdHolder
import webview.PigeonInstanceManagerHolder
import webview.ReferenceHolder

import io.appmetrica.analytics.impl.e_2
import io.appmetrica.analytics.impl.f2
import io.appmetrica.analytics.impl.k1_2
import io.appmetrica.analytics.impl.o0_2
import io.appmetrica.analytics.modulesapi.internal.client.ClientContext
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint
import io.flutter.plugin.platform.o_2

import java.lang.ref.WeakReference

/** Runs one of several deferred actions on [target], chosen by [taskId]. */
class SwitchTask(@JvmField val taskId: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val dh = target as DispatchHolder
                // Unlike the list-taking variant, this dispatches a fresh snapshot of the holder's
                // source at run time.
                dh.callback.dispatch(dh.source.snapshot())
            }
            1 -> ReporterExtensionClientModuleEntryPoint.b(target as ClientContext)
            2 -> (target as FontBinding).loader.flutterJni.prefetchDefaultFontManager()
            3 -> {
                val holder = target as y_2
                // The pause check runs first so that c can be set here before the stop check reads
                // it. With a=0, b=0 and c=false, both events fire and c and d end up true. With
                // a=1 and b=0, only ON_PAUSE fires.
                if (holder.b == 0) {
                    holder.c = true
                    holder.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (holder.a == 0 && holder.c) {
                    holder.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    holder.d = true
                }
            }
            4 -> AFLogger.b(target as Function1<*, *>)
            5 -> {
                val h = target as ReferenceHolder
                if (!h.stopped) {
                    // Drop every collected instance and tell the Dart side to release it.
                    while (true) {
                        // poll returns null once the queue is empty, which ends the loop.
                        val wr = h.referenceQueue.poll() as WeakReference<*>? ?: break
                        val id = h.referenceIds.remove(wr)
                        // References with no recorded id are skipped, and a later poll will not
                        // find them again.
                        if (id != null) {
                            h.weakInstances.remove(id)
                            // Both maps are cleared before Dart is told, so the local side no
                            // longer holds the instance.
                            h.strongInstances.remove(id)
                            val listener = h.finalizationListener
                            val cb = CallbackIdHolder(id)
                            val pim = listener.api as PigeonInstanceManagerHolder
                            val codec = PigeonInstanceManagerHolder.codec.value
                            val call = MessageCall(pim.messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", codec, null)
                            // The reply is handled by a ReplyTask(4) carrying the removed id.
                            call.send(listOf(id), ReplyTask(4, cb))
                        }
                    }
                    // This is posted even when no references were drained. Once stopped is true,
                    // the sweep is not scheduled again.
                    h.handler.postDelayed(h.cleanupRunnable, h.cleanupInterval)
                }
            }
            6 -> (target as e_2).a()
            7 -> f2.a(target as f2)
            8 -> (target as k1_2).e()
            9 -> k1_2.a(target as Array<*>)
            10 -> (target as o0_2).o()
            11 -> (target as o_2).e(false)
            else -> {
                // Only checks the target.
                target as ResultHolder
            }
        }
    }
}
