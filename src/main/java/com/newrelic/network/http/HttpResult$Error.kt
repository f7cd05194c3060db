package com.newrelic.network.http

import q7.HttpResult
import retrofit2.HttpException

class `HttpResult$Error`(val throwable: Throwable) :
    HttpResult() {
    fun getAsException(): Exception =
            if (throwable is HttpException) {
            // Prefers the server's error body text. An error body can only be read once.
            val error = throwable.response()?.errorBody()?.string()
            Exception(error?:throwable.message())
        } else if(throwable is Exception){
            Exception(throwable)
        }else Exception("Something went wrong while tyring to convert the throwable to an exception")
}
