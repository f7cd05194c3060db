package com.newrelic.network.http

import kotlinx.coroutines.delay

object HttpRetry {
    /**
     * With the defaults, three attempts, with waits of 400 ms and then 800 ms. Each wait doubles
     * but never exceeds maxDelay.
     */
    suspend fun <T> retryCall(
        times: Int = 3,
        initialDelay: Long = 400,  // 0.4 second
        maxDelay: Long = 1000,    // 1 second
        factor: Double = 2.0,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        run loop@{
            // The final attempt runs outside the loop so its exception reaches the caller. If
            // times is 1 or less, block runs only once.
            repeat(times - 1) {
                try {
                    return block()
                } catch (e: Exception) {
                    //Can't call Forbidden, so break out of the loop and execute the block, exception will be caught at the UI layer
                    if(e.message?.contains("HttpException: HTTP 403") == true){
                        return@loop
                    }
                    //User token has expired. Break out of the loop
                    if(e.message?.contains("HttpException: HTTP 401") == true){
                        return@loop
                    }
                }
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
        }
        return block() // last attempt
    }
}
