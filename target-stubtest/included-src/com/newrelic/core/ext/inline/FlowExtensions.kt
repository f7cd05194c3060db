package com.newrelic.core.ext.inline

import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

fun <T> Flow<T>.asResult(): Flow<Result> {
    return this
        .map<T, Result> {
            Result.Success(it)
        }
        .onStart { emit(Result.Loading) }
        .retryWhen { cause, attempt ->
            return@retryWhen if (cause is IOException && attempt < 3) {
                delay(15_000)
                true
            } else false
        }
        .catch { emit(Result.Error(it)) }
}
