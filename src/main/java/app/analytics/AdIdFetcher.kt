/*
 * Runs as a coroutine body that looks up the device advertising id through Play services and
 * passes it to result.c, passing null instead when the lookup throws any exception.
 */
package app.analytics

import X0.j_2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.sportqz03.trivia.MainActivity

import kotlinx.coroutines.CoroutineScope

class AdIdFetcher(
    private val activity: MainActivity,
    private val result: j_2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val info: AdvertisingIdClient.Info =
                AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
            result.c(info.id)
        } catch (e: Exception) {
            result.c(null)
        }
    }
}
