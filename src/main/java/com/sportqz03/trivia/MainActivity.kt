/*
 * Serves three method channels and starts AppsFlyer with itself as the conversion listener. Device
 * and AppMetrica calls go to AnalyticsCallHandler with kinds 0 and 1. getAttribution runs
 * AttributionFetcher in an IO coroutine, and other attribution methods answer not implemented. The
 * AppsFlyer id is cached in IdFetcher before start, and IdFetcher.ready is set whether the
 * conversion answer succeeds or fails.
 */
package com.sportqz03.trivia

import Y0.m_2

import android.app.Activity
import android.os.Bundle

import app.analytics.AnalyticsCallHandler
import app.analytics.AttributionFetcher
import app.analytics.IdFetcher

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import messaging.BinaryMessengerHolder

/** The start: serves the channels that Dart calls and starts attribution, whose answer it receives. */
class MainActivity : Activity(), AppsFlyerConversionListener {
    @JvmField val messenger = BinaryMessengerHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messenger.setHandler("app/device", AnalyticsCallHandler(this, 0))
        messenger.setHandler("app/appmetrica", AnalyticsCallHandler(this, 1))
        messenger.setHandler("app/attribution", m_2 { call, result ->
            if (call.b != "getAttribution") result.b() else CoroutineScope(Dispatchers.IO).launch(block = AttributionFetcher(result))
        })
        val appsFlyer = AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", this, applicationContext)
        IdFetcher.cachedAppsFlyerId = appsFlyer.getAppsFlyerUID(applicationContext)
        IdFetcher.initialized = true
        appsFlyer.start(applicationContext)
    }

    override fun onConversionDataSuccess(data: Map<String, Any>) {
        // An absent media_source key, as in an organic answer, stores null.
        IdFetcher.cachedMediaSource = data["media_source"] as String?
        IdFetcher.ready = true
    }

    override fun onConversionDataFail(error: String) {
        IdFetcher.ready = true
    }
}
