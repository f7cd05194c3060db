/*
 * Turns a web link into an in-app deep link string, or null when nothing matches. Links without
 * "state=" are run through each screen's web-link mapper. Links with "state=" first fetch a hurl
 * state over the network, which is then fed to each screen's hurl mapper. In both paths the
 * longest mapped string wins, and more than one match is logged as an error rather than thrown.
 */
package com.newrelic.core.link

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.TokenType
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.service.HurlResponse
import com.newrelic.core.link.service.HurlService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import app.features.ProductFeatures
import preferences.LoginPreferences

@Instrumented
class WebLinkProvider(
    val hurlService: HurlService,
    private val loginPrefs: LoginPreferences
) {

    /**
     * Returns null without any network call for links lacking "state=", and also when the fetch
     * fails or no mapper accepts the state.
     */
    private suspend fun checkForHurlLinks(
        webLink: String,
        accessToken: String,
        tokenType: String,
        useNrpDashboard: Boolean
    ): String? {
        // check if this is a hurl link
        if (!webLink.contains("state=")) {
            return null
        }

        val matchingDeepLinks = mutableListOf<String>()
        // Any "staging-" substring in the link selects the staging host for the fetch.
        val hurlState = getHurlState(
            token = accessToken,
            tokenType = tokenType,
            isStaging = webLink.contains("staging-"),
            linkUrl = webLink
        )

        if (hurlState != null) {
            ScreenLinks(useNrpDashboard).screens.forEach { screen ->
                screen.hurlLinkMapper?.let { mapper ->

                    mapper(hurlState)?.let { deepLink ->
                        LogInstrumentation.d(TAG, "Hurl link mapped: $webLink to $deepLink")
                        matchingDeepLinks.add(deepLink)
                    }

                }
            }
        }
        // Multiple matches are only logged; the result below still picks one.
        if (matchingDeepLinks.size > 1) {
            NRLogger.logError(TAG, IllegalStateException("Should have only matched one deep link: webLink=$webLink, matchingDeepLinks=$matchingDeepLinks"))
        }
        // Longest string wins, so given "a" and "a/b" the result is "a/b"; with no matches it is
        // null.
        return matchingDeepLinks.maxByOrNull { it.length }
    }

    fun checkForWebLinks(webLink: String, useNrpDashboard: Boolean): String? {
        val matchingDeepLinks = mutableListOf<String>()

        // Links carrying "state=" belong to the hurl path, so a link never goes through both kinds
        // of mapper.
        if (webLink.contains("state=")) {
            return null
        } else {
            ScreenLinks(useNrpDashboard).screens.forEach { screen ->
                screen.webLinkMapper?.let { mapper ->
                    mapper(webLink)?.let { deepLink ->
                        LogInstrumentation.d(TAG, "Web link mapped: $webLink to $deepLink")
                        matchingDeepLinks.add(deepLink)
                    }
                }
            }

            if (matchingDeepLinks.size > 1) {
                NRLogger.logError(TAG, IllegalStateException("Should have only matched one deep link: webLink=$webLink, matchingDeepLinks=$matchingDeepLinks"))
            }

            return matchingDeepLinks.maxByOrNull { it.length }
        }
    }

    suspend fun getHurlState(
        token: String,
        tokenType: String,
        isStaging: Boolean,
        linkUrl: String
    ): HurlResponse? {
        // The auth header name depends on the token type, while the token itself is the header
        // value.
        val hurlHeaders = mapOf(
            TokenType.fromName(tokenType).getAuthHeader() to token,
            "X-Query-Source-Component-Id" to "nr.android.app",
            "X-Query-Source-Capability-Id" to ProductFeatures.EXPLORER.productName,
            "X-Query-Source-Feature" to "Explorer Entity Detail (via Mobile)"
        )

        // Everything after the first "newrelic.com/" is appended to the chosen host, so a tail of
        // "x?state=1" is kept as is; without that marker Kotlin's substringAfter keeps the whole
        // link.
        val hurlUrl =
            (if (isStaging) "https://hurl.staging-service.newrelic.com/" else "https://hurl.service.newrelic.com/") + linkUrl.substringAfter(
                "newrelic.com/"
            )

        val result = try {
            val response = HttpRetry.retryCall(3) {
                hurlService.getHurlResponse(headers = hurlHeaders, url = hurlUrl)
            }
            LogInstrumentation.d(TAG, "Hurl State: $response")
            HttpResult.Success(response)
        } catch (e: Exception) {
            // Any exception escaping the retry wrapper is logged and becomes a null state instead
            // of propagating.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }

        return when (result) {
            is HttpResult.Success -> result.data
            is HttpResult.Error -> null
        }
    }

    suspend fun mapWebLinkToDeepLink(
        accessToken: String,
        tokenType: String,
        webLink: String,
        useNrpDashboard: Boolean
    ): String? {
        // The web mapping runs first, and the hurl path runs only when it returns null, which
        // covers every "state=" link.
        return checkForWebLinks(webLink, useNrpDashboard) ?: return checkForHurlLinks(webLink,  accessToken, tokenType, useNrpDashboard)
    }

    companion object
}
