package sync

import kotlinx.coroutines.sync.Mutex

/**
 * Makes the unlocked mutexes that serialise fetches.
 */
object MutexFactory {
    fun create(): Mutex = Mutex()
}
