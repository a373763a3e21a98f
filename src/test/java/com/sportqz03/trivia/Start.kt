/*
 * Shared harness for this package's tests. launch runs MainActivity through Robolectric's full
 * set-up, and callChannel plays Dart's side of a call, turning success, error or not-implemented
 * into text.
 */
package com.sportqz03.trivia

import A0.g_2
import X0.j_2
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The start: launches MainActivity and plays Dart for each `channel method [argument]` in -Dcalls. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val activity = launch()
        // With -Dcalls="app/device getSystemLocale;app/appmetrica activateAppMetrica u1" it makes
        // two calls, the second with the argument u1; blank entries are skipped.
        for (call in System.getProperty("calls", "").split(';').filter { it.isNotBlank() }) {
            val words = call.trim().split(' ')
            println("$call -> " + callChannel(activity, words[0], words[1], words.getOrNull(2)))
        }
    }
}

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Calls [method] as Dart does, idling the main looper until the reply comes. */
fun callChannel(activity: MainActivity, channel: String, method: String, argument: Any? = null): String {
    val replies = ArrayBlockingQueue<String>(1)
    activity.messenger.invokeMethod(channel, g_2(method, argument), object : j_2 {
        override fun c(result: Any?) { replies.add("ok $result") }
        override fun a(code: String, message: String?, details: Any?) { replies.add("error $code $message") }
        override fun b() { replies.add("not implemented") }
    })
    // Gives up to 700 rounds of idling and a 10 ms wait, about seven seconds in all, before
    // returning no reply.
    repeat(700) {
        shadowOf(Looper.getMainLooper()).idle()
        replies.poll(10, TimeUnit.MILLISECONDS)?.let { return it }
    }
    return "no reply"
}
