package com.newrelic.core.ext.inline

/**
 * Result has no type parameter, so data from a matched Success comes back untyped.
 */
sealed interface Result {
    data class Success<T>(val data: T) : Result
    data class Error(val exception: Throwable?) : Result
    object Loading : Result
}
