/*
 * Answers method calls by the name in call.b, with kind picking one of two name sets: kind 0
 * serves device queries for the advertising id, installer package and system locale, and any other
 * kind serves AppMetrica activation. Answers go to one of result's methods: c with a value, a with
 * an error code and message, b when no name matches.
 */
package app.analytics

import A0.g_2

import X0.j_2

import Y0.m_2

import android.os.Build

import com.sportqz03.trivia.MainActivity

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsCallHandler(
    private val activity: MainActivity,
    private val kind: Int
) : m_2 {
    override fun i(call: g_2, result: j_2) {
        when (kind) {
            0 -> {
                when (call.b) {
                    "getGoogleAdId" -> {
                        // The id lookup blocks, so it runs on an IO coroutine that answers later;
                        // this branch returns before that answer arrives.
                        CoroutineScope(Dispatchers.IO).launch(block = AdIdFetcher(activity, result))
                    }
                    "getInstallerPackage" -> {
                        // Having no installer and a thrown exception both end as null.
                        val pkg = try {
                            activity.applicationContext.packageManager
                                .getInstallerPackageName(activity.applicationContext.packageName)
                        } catch (_: Exception) {
                            null
                        }
                        result.c(pkg)
                    }
                    "getSystemLocale" -> {
                        // API 24 and up take the first locale of the list; older versions have
                        // only the deprecated single field.
                        val systemLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            activity.applicationContext.resources.configuration.locales[0]
                        } else {
                            @Suppress("DEPRECATION")
                            activity.applicationContext.resources.configuration.locale
                        }
                        result.c(systemLocale.toLanguageTag().replace('_', '-'))
                    }
                    else -> result.b()
                }
            }
            else -> {
                when (call.b) {
                    "activateAppMetrica" -> {
                        // A non-string argument throws ClassCastException here instead of reaching
                        // the INVALID_ARG path.
                        val userId = call.h() as String?
                        if (userId != null) {
                            val config = AppMetricaConfig
                                .newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                                .withUserProfileID(userId)
                                .build()
                            AppMetrica.activate(activity.applicationContext, config)
                            result.c(true)
                        } else {
                            result.a(
                                "INVALID_ARG",
                                "userId is null",
                                null
                            )
                        }
                    }
                    else -> result.b()
                }
            }
        }
    }
}
