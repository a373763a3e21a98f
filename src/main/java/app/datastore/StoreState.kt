/*
 * LoadedState compares by value as a data class, ReadFailedState compares by identity, and the two
 * objects are single instances.
 */
package app.datastore

/** What a store holds: nothing yet, its value, its read's error, or nothing more once its scope ends. */
sealed class StoreState<out T>

data class LoadedState<T>(val value: T) : StoreState<T>()

class ReadFailedState(val error: Throwable) : StoreState<Nothing>()

object UninitializedState : StoreState<Nothing>()

object FinalState : StoreState<Nothing>()
