package com.newrelic.network.interceptor

import android.content.Context

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.network.util.UserAgent

import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class NRRequestHeaderInterceptor(val context: Context) : Interceptor {
    /**
     * Built on first use and reused for every later request through this interceptor.
     */
    private val userAgent: String by lazy { UserAgent.buildUserAgent(context) }

    companion object

    /**
     * Only logs: a request missing any of the three source headers is still sent. Each missing
     * header is logged as its own error, with the URL and body for tracing.
     */
    private fun checkHeaders(chain: Interceptor.Chain) {
        val missingHeaderList = mutableListOf<String>()
        chain.request().headers["X-Query-Source-Component-Id"] ?: missingHeaderList.add(
            "Missing component header (url:${chain.request().url}, body: ${chain.request().body})"
        )
        chain.request().headers["X-Query-Source-Capability-Id"] ?: missingHeaderList.add(
            "Missing capability header (url:${chain.request().url}, body: ${chain.request().body})"
        )
        chain.request().headers["X-Query-Source-Feature"] ?: missingHeaderList.add(
            "Missing feature header (url:${chain.request().url}, body: ${chain.request().body})"
        )
        missingHeaderList.forEach {
            NRLogger.logError(this.TAG, IllegalStateException(it))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        checkHeaders(chain)
        // addHeader appends, so a User-Agent set by the caller stays and a second value is added.
        return chain.proceed(
            OkHttp3Instrumentation.build(
                chain.request().newBuilder()
                    .addHeader(
                        "NewRelic-Requesting-Services",
                        "nr_android_app"
                    )
                    .addHeader(
                        "User-Agent", userAgent
                    )
            )
        )
    }
}
