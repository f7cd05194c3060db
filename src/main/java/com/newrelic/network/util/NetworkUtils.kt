/*
 * Runs suspend network calls through HttpRetry.retryCall with 3, wraps the outcome in HttpResult,
 * and converts an HttpResult into a Kotlin Result through a mapping function.
 */
package com.newrelic.network.util

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import kotlin.coroutines.cancellation.CancellationException

object NetworkUtils {
    /**
     * A null from the call becomes an NPE, so Success never holds null. Cancellation is rethrown;
     * every other Exception is logged and returned as Error.
     */
    suspend fun <T : Any?> getHttpResult(call: suspend () -> T): HttpResult<T> {
        return try {
            val result = HttpRetry.retryCall(3) {
                return@retryCall call.invoke()
            } ?: throw NullPointerException()
            HttpResult.Success(result)
        } catch (ce: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the catch
            // below would turn a cancelled coroutine into an Error.
            throw ce
        } catch (th: Exception) {
            NRLogger.logError(this.TAG, th)
            HttpResult.Error(th)
        }
    }

    /**
     * An Error passes its throwable through unchanged. For a Success, a null from map, or any
     * Exception that map throws, is logged and becomes a failure.
     */
    fun <T, X> HttpResult<T>.toResult(map: (HttpResult<T>) -> X): Result<X> {
        return try {
            when (this) {
                is HttpResult.Error -> Result.failure(throwable)
                is HttpResult.Success -> {
                    val data = map(this)
                    Result.success(data ?: throw NullPointerException())
                }
            }
        } catch (th: Exception) {
            NRLogger.logError(this.TAG, th)
            Result.failure(th)
        }
    }
}
