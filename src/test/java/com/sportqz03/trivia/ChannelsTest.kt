/*
 * Drives MainActivity's channels with callChannel and compares the text each reply becomes.
 * IdFetcher's static fields outlive a test, so they are reset before each one; the attribution
 * test depends on ready starting false.
 */
package com.sportqz03.trivia

import app.analytics.IdFetcher
import com.appsflyer.AppsFlyerLib
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
    @Before
    fun resetIds() {
        IdFetcher.ready = false
        IdFetcher.cachedMediaSource = null
    }

    @Test
    fun deviceQueries() {
        val activity = launch()
        // Robolectric's package manager records this installer, which getInstallerPackage then
        // reports.
        activity.packageManager.setInstallerPackageName(activity.packageName, "store")
        assertEquals("ok store", callChannel(activity, "app/device", "getInstallerPackage"))
        assertEquals("ok en-US", callChannel(activity, "app/device", "getSystemLocale"))
        val adId = callChannel(activity, "app/device", "getGoogleAdId")
        assertTrue(adId.length > 9 && adId == callChannel(activity, "app/device", "getGoogleAdId"))
        assertEquals("not implemented", callChannel(activity, "app/device", "other"))
    }

    @Test
    fun appMetricaActivation() {
        val activity = launch()
        // Without a user id the call errors before activation, leaving the config unset.
        assertEquals("error INVALID_ARG userId is null", callChannel(activity, "app/appmetrica", "activateAppMetrica"))
        assertNull(AppMetrica.config)
        assertEquals("ok true", callChannel(activity, "app/appmetrica", "activateAppMetrica", "u1"))
        assertEquals("u1", AppMetrica.config?.userProfileID)
    }

    @Test
    fun attributionWaitsForTheAnswerAndRepliesItsMediaSource() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(activity)
        val started = System.nanoTime()
        // AppsFlyer's answer has only been posted to the main looper so far; callChannel's idling
        // delivers it, and the reply must come within four seconds (4e9 ns).
        assertFalse(IdFetcher.ready)
        // The organic answer has no media_source, so the reply's media source is empty.
        assertEquals("ok {appsFlyerId=$uid, mediaSource=}", callChannel(activity, "app/attribution", "getAttribution"))
        assertTrue(System.nanoTime() - started < 4e9)
        AppsFlyerLib.getInstance().listener!!.onConversionDataSuccess(mapOf("media_source" to "ads"))
        assertEquals("ok {appsFlyerId=$uid, mediaSource=ads}", callChannel(activity, "app/attribution", "getAttribution"))
        assertEquals("not implemented", callChannel(activity, "app/attribution", "other"))
    }

    @Test
    fun idsTimeOutWithoutAnAnswer() = runBlocking {
        IdFetcher.cachedAppsFlyerId = "id1"
        // No answer ever sets ready, so after the wait fetchIds returns the cached id with a null
        // media source.
        assertEquals(Pair("id1", null), IdFetcher.fetchIds(100))
    }
}
