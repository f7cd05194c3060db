/*
 * Times each request that has no NetworkTraceTag and reports it through the telemetry provider as
 * an HTTP transaction, whether the call returns a response or throws. intercept records the start
 * time before proceeding. A finally block then passes the request, response or exception to
 * recordTransaction. Tagged requests pass straight through and get no record from this
 * interceptor.
 */
package com.pribeto.basenetwork.interceptors

import inject.ProviderFactory
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import analytics.reporting.ReportingPair as TelemetryManager
import tracing.NetworkTraceTag

class NetworkTraceInterceptor(
    private val telemetryManagerProvider: ProviderFactory<TelemetryManager>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTimeNs = System.nanoTime()

        if (request.tag(NetworkTraceTag::class.java) == null) {
            var response: Response? = null
            var exception: Exception? = null
            // The finally block runs after the return. When a response arrives, the record is
            // written with it. When proceed throws, the record is written with the exception set
            // and the response null, and then the exception is rethrown.
            try {
                response = chain.proceed(request)
                return response
            } catch (e: Exception) {
                exception = e
                throw e
            } finally {
                recordTransaction(request, response, exception, startTimeNs, null)
            }
        } else {
            // Requests carrying a trace tag proceed without a transaction recorded here
            return chain.proceed(request)
        }
    }

    private fun recordTransaction(
        request: Request,
        response: Response?,
        exception: Exception?,
        startTimeNs: Long,
        customTraceAttributes: Map<String, String>?
    ) {
        try {
            // Integer division truncates; for example, 2,700,000 ns becomes 2 ms.
            val durationMs = (System.nanoTime() - startTimeNs) / 1000000
            // contentLength returns -1 when the size is unknown, so these counts can be -1 as well
            // as 0 for a missing body.
            val bytesSent = request.body?.contentLength() ?: 0L
            val bytesReceived = response?.body?.contentLength() ?: 0L
            val statusCode = response?.code ?: 0
            // An exception's message takes priority. Otherwise a response outside 200..299
            // supplies its status message, for example a 404 with "Not Found". A successful
            // response gives null.
            val message = exception?.message
                ?: if (response != null && !response.isSuccessful) response.message else null

            // url, httpMethod, httpStatus, startTime, endTime, bytesSent, bytesReceived,
            // responseBody, customTraceAttributes, exception
            telemetryManagerProvider.get().reporter.httpReporter
                .recordHttpTransaction(
                    request.url.toString(),
                    request.method,
                    statusCode,
                    startTimeNs,
                    System.nanoTime(),
                    bytesSent,
                    bytesReceived,
                    message,
                    customTraceAttributes,
                    exception
                )
        } catch (e: Exception) {
            // A failure while building or sending the record is reported here, so it does not
            // replace the response or exception of the call.
            telemetryManagerProvider.get().reporter.exceptionReporter.recordException(e)
        }
    }
}
