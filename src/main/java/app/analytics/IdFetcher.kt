/*
 * Shares attribution fields set elsewhere; fetchIds returns them at once when ready, otherwise
 * waits through NameWaiter until ready or the timeout, then gives the id with a null source.
 */
package app.analytics

import kotlinx.coroutines.withTimeoutOrNull

object IdFetcher {

    var ready = false

    var cachedAppsFlyerId: String? = null

    var initialized = false

    var cachedMediaSource: String? = null

    suspend fun fetchIds(timeoutMs: Long): Pair<String, String?> {
        val id = cachedAppsFlyerId ?: ""
        if (ready) return Pair(id, cachedMediaSource)

        val result = withTimeoutOrNull(timeoutMs, NameWaiter(id))
        return result ?: Pair(id, null)
    }
}
