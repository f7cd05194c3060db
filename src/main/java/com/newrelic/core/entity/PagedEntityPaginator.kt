package com.newrelic.core.entity

import com.newrelic.core.entity.domain.PagedEntities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entity.EntityItem

/**
 * Paginates entities by requesting one page at a time and getting a next key on each page request.
 *
 * @param initialKey starts with this page key.
 * @param onLoadUpdated called with true when a load starts.
 * @param onRequest is being called when a "Next" page is requested.
 * @param getNextKey fetches the next key for paging.
 * @param getTotalCount fetch total count of entities based on a result.
 * @param onError is called when there's an error.
 * @param onSuccess is called on successful retrieved entities.
 */
public class PagedEntityPaginator<T : EntityItem>(
    private val initialKey: String?,
    private val onLoadUpdated: (Boolean) -> Unit,
    private val onRequest: suspend (nextKey: String?) -> Result<PagedEntities<T>>,
    private val getNextKey: suspend (PagedEntities<T>) -> String?,
    private val getTotalCount: suspend (PagedEntities<T>) -> Number,
    private val onError: suspend (Throwable) -> Unit,
    private val onSuccess: suspend (result: PagedEntities<T>) -> Unit
) {
    /**
     * Key for the next page request.
     */
    private var currentKey = initialKey

    /**
     * Will hold total results from paged request.
     */
    public var totalCount: Int = 0

    /**
     * Indicates if there's an existing request ongoing.
     */
    @Volatile
    private var isMakingRequest: Boolean = false

    public suspend fun loadNextItems() {
        withContext(Dispatchers.IO) {
            // A call made while a request is in flight returns at once without requesting, so
            // repeated triggers load each page only once.
            synchronized(this@PagedEntityPaginator) {
                if (isMakingRequest) return@withContext
                isMakingRequest = true
            }
            withContext(Dispatchers.Main) {
                onLoadUpdated(true)
            }
            onRequest(currentKey).also {
                // Cleared as soon as the request returns, before the result is handled, on both
                // success and failure.
                isMakingRequest = false
            }.onSuccess { result ->
                withContext(Dispatchers.Main) {
                    // The key advances only on success, so after a failure the next call retries
                    // the same page.
                    currentKey = getNextKey(result)
                    // Fractional counts truncate, e.g. 12.7 becomes 12.
                    totalCount = getTotalCount(result).toInt()
                    onSuccess(result)
                }
            }.onFailure { throwable ->
                withContext(Dispatchers.Main) {
                    onError(throwable)
                }
            }
        }
    }

    /**
     * Leaves any in-flight request running; if it succeeds, it overwrites the restored key and
     * count.
     */
    public fun reset() {
        totalCount = 0
        currentKey = initialKey
    }
}
