/*
 * Rewrites request URLs whose host starts with "dynamic." to a host that DynamicHost chooses from
 * the handler's current region and staging flag. It then forwards the request, and any other
 * request is forwarded unchanged.
 */
package com.pribeto.basenetwork.interceptors

import com.newrelic.agent.android.instrumentation.Instrumented
import com.pribeto.basecommon.NrpBaseDataHandler
import com.pribeto.basenetwork.DynamicHost
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class DynamicBaseUrlInterceptor(
    private val nrpBaseDataHandler: NrpBaseDataHandler
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var url =chain.request().url
        // check for dynamic host
        if (url.host.startsWith("dynamic.")) {
            val modifiedUrl = DynamicHost.byDefaultAddress("https://${url.host}").getHost(
                regionCode = nrpBaseDataHandler.currentRegion ?: "",
                isStaging = nrpBaseDataHandler.getIsStaging(),
            )
            // The swap works on the whole URL string. Every occurrence of the old host text is
            // replaced before the string is parsed back into an HttpUrl.
            url = url.toString().replace(url.host, modifiedUrl).toHttpUrl()
            println("modifiedUrl.url: $url")
        }

        // create new request using adjusted url
        val request = chain.request().newBuilder()
            .url(url)
            .build()

        return chain.proceed(request)
    }
}
