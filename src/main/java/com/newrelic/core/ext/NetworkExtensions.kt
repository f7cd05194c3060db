/*
 * Builds a stand-alone OkHttp Response that reports a generic network failure.
 */
package com.newrelic.core.ext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Defaults to status 418 with a fixed message and text body over HTTP/2. A placeholder request is
 * used when oldRequest is null, since building the response needs one.
 */
internal fun Response.Builder.getFakeResponse(
    oldRequest: Request?,
    statusCode: Int = 418
) = code(statusCode)
    .message("Something went wrong with the network request. Try restarting the application")
    .request(
        oldRequest ?: Request.Builder()
            .url("https://fake_response_url")
            .build()
    )
    .body(
        "Something went wrong with the network request. Try restarting the application"
            .toResponseBody("text".toMediaTypeOrNull())
    )
    .protocol(Protocol.HTTP_2)
    .build()
