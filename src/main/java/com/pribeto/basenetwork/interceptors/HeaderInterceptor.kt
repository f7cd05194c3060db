/*
 * Adds client identification, JSON and API-version headers and the stored login token to every
 * outgoing request. Before that, checkHeaders reports any missing query-source headers as
 * exceptions through telemetry. intercept checks the untouched request first, then builds the new
 * request in two passes and forwards it. The time zone and user agent are computed lazily, once
 * per interceptor instance, and reused for all later requests.
 */
package com.pribeto.basenetwork.interceptors

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.newrelic.agent.android.instrumentation.Instrumented
import com.pribeto.basecommon.NrpBaseDataHandler
import com.pribeto.basemodels.login.TokenType
import inject.ProviderFactory
import okhttp3.Interceptor
import okhttp3.Response
import analytics.reporting.ReportingPair as TelemetryManager
import java.util.TimeZone

@Instrumented
class HeaderInterceptor(
    val context: Context,
    private val nrpBaseDataHandler: NrpBaseDataHandler,
    private val telemetryManagerProvider: ProviderFactory<TelemetryManager>
) : Interceptor {

    private val timeZone by lazy { TimeZone.getDefault().id }

    /**
     * Each package lookup failure is swallowed, so the placeholder text stays in that slot and the
     * request is not failed.
     */
    private val userAgent by lazy {
        val pm = context.packageManager
        var versionName: String? = "nameNotFound"
        try {
            versionName = pm.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        var versionCode = "versionCodeNotFound"
        try {
            // From Android P on, the numeric long version code is used. On older releases this
            // slot repeats the version name, so both parts inside the parentheses show the name.
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pm.getPackageInfo(
                context.packageName,
                0
            ).longVersionCode
                .toString() else pm.getPackageInfo(
                context.packageName,
                0
            ).versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        "Example Monitor for Android / $versionName($versionCode); (${Build.MANUFACTURER}; ${Build.MODEL}; SDK ${Build.VERSION.SDK_INT}; Android ${Build.VERSION.RELEASE})"
    }

    companion object {
        const val REQUESTING_SERVICE = "nr_android_app"
        const val HEADER_REQUESTING_SERVICES = "NewRelic-Requesting-Services"
        const val HEADER_USER_AGENT = "User-Agent"
    }

    /**
     * Reports one exception per missing header, so a request lacking all three produces three
     * reports. The request itself is not blocked.
     */
    private fun checkHeaders(chain: Interceptor.Chain) {
        val messageList = arrayListOf<String>()
        if (chain.request().header("X-Query-Source-Component-Id") == null) {
            messageList.add("Missing component header (url:${chain.request().url}, body: ${chain.request().body})")
        }
        if (chain.request().header("X-Query-Source-Capability-Id") == null) {
            messageList.add("Missing capability header (url:${chain.request().url}, body: ${chain.request().body})")
        }
        if (chain.request().header("X-Query-Source-Feature") == null) {
            messageList.add("Missing feature header (url:${chain.request().url}, body: ${chain.request().body})")
        }
        messageList.forEach {
            telemetryManagerProvider.get().reporter.exceptionReporter.recordException(IllegalStateException(it))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        checkHeaders(chain)
        // addHeader appends, so a User-Agent already set by the caller stays and a second value is
        // added beside it.
        val request = chain.request()
            .newBuilder()
            .addHeader(HEADER_REQUESTING_SERVICES, REQUESTING_SERVICE)
            .addHeader(HEADER_USER_AGENT, userAgent)
            .build()

        // With no stored token the access token is an empty string, so the auth header named by
        // the token type is still sent, with an empty value.
        val loginToken = nrpBaseDataHandler.loginToken
        val accessToken = loginToken?.access_token ?: ""
        val tokenType = TokenType.getSafeValue(loginToken?.tokenType?.name)

        // Unlike addHeader above, header replaces any existing value with the same name, so these
        // values win over whatever the caller set, and x-newrelic-id is stripped.
        val response = request.newBuilder()
            .removeHeader("x-newrelic-id")
            .header("X-Insights-Timezone", timeZone)
            .header("Content-Type", "application/json")
            .header("NR-API-VERSION", "v1")
            .header("NR-CLIENT-TYPE", "mobile")
            .header(tokenType.authHeader, accessToken)
            .build()
        return chain.proceed(response)
    }
}
