/*
 * Runs one deferred action chosen by taskId, casting target and argument to the types that branch
 * needs, so a mismatched pair fails with a ClassCastException when the task runs. The actions are:
 * passing a list to a holder's callback, scheduling a profile install on the main looper after a
 * randomized delay, sending a JavaScript channel message over a Pigeon channel, forwarding to
 * static helpers, or delivering a loaded typeface. Any taskId outside 0–4 takes the typeface
 * branch.
 */
package app.dispatch

import app.datastore.MessageCall

import profile.ProfileInstallRunnable
import profile.MainHandlerFactory

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.profileinstaller.ProfileInstallerInitializer

import font.ResultHolder

import webview.PigeonInstance
import webview.ReplyCallback
import webview.ResultReply

import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.Ob
import io.appmetrica.analytics.impl.P_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.util.ArrayList
import java.util.Random

/** Runs one of several deferred actions on [target] and [argument], chosen by [taskId]. */
class CallbackTask(@JvmField val taskId: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val dh = target as DispatchHolder
                // The list comes in as argument, so the same holder can be sent any list the
                // caller builds; the element type is not checked.
                dh.callback.dispatch(argument as ArrayList<*>)
            }
            1 -> {
                // Only checks the target; the work itself needs just the context.
                target as ProfileInstallerInitializer
                // From API 28 the handler comes from MainHandlerFactory; older versions construct
                // a plain Handler on the main looper.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    MainHandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) yields 0–999, so the delay falls between 5000 and 5999 ms, for
                // example 5000 + 437 = 5437.
                val delay = Random().nextInt(Math.max(1000, 1)) + 5000
                handler.postDelayed(ProfileInstallRunnable(argument as Context, 0), delay.toLong())
            }
            2 -> {
                val errorReply = ReplyCallback(0)
                val inst = target as PigeonInstance
                val func = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
                val impl = inst.api
                val str = argument as String
                val ourCodec = impl.registrar.codec()
                val call = MessageCall(impl.registrar.messenger, func, ourCodec, null)
                // The payload is the instance followed by the message string, and the reply goes
                // through ResultReply wrapping a ReplyCallback(0).
                call.send(listOf(inst, str), ResultReply(errorReply, 1))
            }
            3 -> {
                B0_2.a(target as B0_2, argument as PluginErrorDetails)
            }
            4 -> {
                Ob.a(target as Ob, argument as P_2)
            }
            else -> {
                (target as ResultHolder).onTypefaceLoaded(argument as Typeface)
            }
        }
    }
}
