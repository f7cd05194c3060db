package com.newrelic.network.http

import retrofit2.HttpException

/**
 * The outcome of a network call: Success with its data, or Error with what was thrown.
 */
sealed class HttpResult<out T> {

    /**
     * Carries a successful result of any type T.
     */
    class Success<out T>(val data: T) : HttpResult<T>()

    class Error<out T>(val throwable: Throwable) : HttpResult<T>() {
        val asException: Exception
            get() = if (throwable is HttpException) {
                // Prefers the server's error body text. An error body can only be read once.
                val error = throwable.response()?.errorBody()?.string()
                Exception(error ?: throwable.message())
            } else if (throwable is Exception) {
                Exception(throwable)
            } else Exception("Something went wrong while tyring to convert the throwable to an exception")
    }
}
