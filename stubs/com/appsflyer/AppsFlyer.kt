// Stand-in for the AppsFlyer SDK: it sends nothing and answers organic.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(data: Map<String, Any>)

    fun onConversionDataFail(error: String)
}

class AppsFlyerLib private constructor() {
    var listener: AppsFlyerConversionListener? = null
        private set

    private val uid by lazy { UUID.randomUUID().toString() }

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context) = apply { this.listener = listener }

    /**
     * Posts a fixed organic answer, unlike the SDK, which fetches conversion data from its
     * servers.
     */
    fun start(context: Context) {
        Handler(Looper.getMainLooper()).post {
            listener?.onConversionDataSuccess(mapOf("af_status" to "Organic"))
        }
    }

    fun getAppsFlyerUID(context: Context): String = uid

    companion object {
        private val instance = AppsFlyerLib()

        fun getInstance() = instance
    }
}

object AFLogger {
    @Suppress("UNCHECKED_CAST")
    fun b(log: Function1<*, *>) = (log as (Any?) -> Any?).invoke(null)
}
