/*
 * Waits at most 5000 ms for IdFetcher's ids, then passes result.c a map where a missing media
 * source becomes an empty string.
 */
package app.analytics

import X0.j_2

import kotlinx.coroutines.CoroutineScope

class AttributionFetcher(
    private val result: j_2
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val ids = IdFetcher.fetchIds(5000L)
        result.c(mapOf(
            "appsFlyerId" to ids.first,
            "mediaSource" to (ids.second ?: "")
        ))
    }
}
