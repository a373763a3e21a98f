/*
 * Wraps a suspend block as a function object that only runs it.
 */
package app.datastore

class SuspendRunner(private val block: suspend () -> Any?) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? = block()
}
