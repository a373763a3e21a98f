// Stand-in for Play services' ad id: a random id kept for the process.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {
    class Info(val id: String?)

    private val info by lazy { Info(UUID.randomUUID().toString()) }

    /**
     * There is no main-thread check in this stub, unlike Play services, which throws
     * IllegalStateException there.
     */
    fun getAdvertisingIdInfo(context: Context): Info = info
}
