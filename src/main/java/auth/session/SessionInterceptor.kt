package auth.session

import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.host.DynamicHost
import com.newrelic.host.DynamicHostException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points a request addressed to a "dynamic.<service>" host (https://dynamic.quabedor,
 * https://dynamic.login, https://dynamic.mdapi …) at that service's host for the current user's
 * region and environment, as the account provider holds them. Other hosts are left as they are.
 */
class SessionInterceptor(private val accountProvider: AccountProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host
        if (!host.startsWith(DYNAMIC_PREFIX)) {
            return chain.proceed(request)
        }
        val service = DynamicHost.entries.firstOrNull { it.name.equals(host.removePrefix(DYNAMIC_PREFIX), ignoreCase = true) }
            ?: throw DynamicHostException()
        val resolved = service.getHost(
            isEU = accountProvider.isCurrentRegionEU(),
            isStaging = accountProvider.getCurrentEnvironment().isStaging
        )
        return chain.proceed(request.newBuilder().url(request.url.newBuilder().host(resolved).build()).build())
    }

    private companion object {
        const val DYNAMIC_PREFIX = "dynamic."
    }
}
