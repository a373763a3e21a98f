package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

import x1.A_2

/**
 * Waits until IdFetcher.ready is set. Cancellation, such as a surrounding timeout, ends the wait.
 */
class NameWaiter(private val appsFlyerId: String) : suspend (CoroutineScope) -> Pair<String, String?> {
    override suspend operator fun invoke(scope: CoroutineScope): Pair<String, String?> {
        while (!IdFetcher.ready) {
            // Suspends until the context's delay scheduler resumes this coroutine, then checks again
            suspendCancellableCoroutine<Unit> { continuation ->
                A_2.c(continuation.context).c(continuation)
            }
        }
        // The id passed in is returned unchanged; only the media source is read after readiness.
        return Pair(appsFlyerId, IdFetcher.cachedMediaSource)
    }
}
