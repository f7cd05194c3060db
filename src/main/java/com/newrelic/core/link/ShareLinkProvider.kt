package com.newrelic.core.link

import android.content.Intent
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.query.GetShareDetailHurlStateQuery
import com.newrelic.host.NRPermalinkType
import com.newrelic.network.http.HttpResult

@Instrumented
class ShareLinkProvider(
    private val accountProvider: AccountProvider,
    private val hurlStateQuery: GetShareDetailHurlStateQuery,
) {

    /**
     * Builds a sharable hurl generation link
     * @param buildUrl through this function, you should describe the desired sharable state
     */
    suspend fun buildShareIntent(
        buildUrl: ParamsScope.() -> Unit,
    ): Intent? {
        // A fresh scope per call, so state from earlier links never leaks into this one.
        val scope = ParamsScope()

        scope.buildUrl()

        return getShareIntent(scope.build())
    }

    suspend fun getUrlIntent(
        path: String,
        time: NRTime = NRTime()
    ): Intent {
        val account = accountProvider.getCurrentAccount()!!

        // A null region code becomes an empty string before the base is built.
        val prefix = NRPermalinkType.NR1.getPermalinkBase(
            region = account.region.code ?: "",
            isStaging = account.environment.isStaging
        )

        // With path "foo" this gives prefix + "foo?begin=<since>&end=<until>". The path must not
        // already contain a query string, because a second "?" would be appended.
        val url = prefix + path + "?begin=${time.since().time}&end=${time.until().time}"

        return getSharesheetIntent(url)
    }

    suspend fun getEntityRedirectIntent(
        entityGuid: String,
        time: NRTime
    ): Intent {
        val account = accountProvider.getCurrentAccount()!!
        val url = getShareRedirectUrl(account, entityGuid, time)

        return getSharesheetIntent(url)
    }

    suspend fun getShareRedirectUrl(
        account: Account,
        entityGuid: String,
        time: NRTime
    ): String {
        val prefix = NRPermalinkType.NR1.getPermalinkBase(
            region = account.region.code ?: "",
            isStaging = account.environment.isStaging
        )
        // Same range format as getUrlIntent, under the redirect/entity/ path.
        return prefix + "redirect/entity/" +
                entityGuid +
                "?begin=${time.since().time}&end=${time.until().time}"
    }

    suspend fun getShareIntent(
        map: Map<String, Any?>,
    ): Intent? {
        // A token failure is logged and turns into a null intent instead of propagating.
        val token: LoginToken = try {
            accountProvider.getCurrentToken()!!
        } catch (throwable: Throwable) {
            NRLogger.logError(TAG, throwable)
            return null
        }
        return when (
            val result =
                hurlStateQuery.getShareUrl(
                    token.access_token,
                    token.tokenType.name,
                    map as Map<String, Any>,
                )
        ) {
            is HttpResult.Error -> {
                NRLogger.logError(TAG, result.throwable)
                null
            }
            is HttpResult.Success -> getSharesheetIntent(addNr1Url(result.data))
        }
    }

    private fun addNr1Url(path: String): String {
        // The region and environment come from currentRegionAndEnvironment, not from the account
        // that issued the token.
        val regionAndEnvironment = accountProvider.getCurrentRegionAndEnvironment()

        return NRPermalinkType.NR1.getPermalinkBase(
            regionAndEnvironment.regionCode,
            regionAndEnvironment.environment.isStaging
        ) + path
    }

    fun getSharesheetIntent(url: String): Intent {
        LogInstrumentation.d(TAG, "Generated share url: $url")
        val shareIntent =
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/*"
            }
        // Wraps the send intent in a chooser so the user picks the target app each time.
        return Intent.createChooser(shareIntent, "Share a link")
    }

    /**
     * Builds the full map of params needed for hurl generation
     */
    class ParamsScope {
        /**
         * Every request carries a default launcher until launcher() replaces it.
         */
        private val map = mutableMapOf<String, Any?>(
            "launcher" to mapOf("id" to "nr1-core.launcher")
        )

        /**
         * @param id nerdlet identifier
         * @param urlState arguments passed through the url state, will be cached upon login saved in hurl
         */
        fun launcher(
            id: String,
            urlState: Map<String, Any?>? = null,
        ): ParamsScope {
            val map = mutableMapOf<String, Any?>()

            // urlState is left out when it is null or empty, unlike main(), which always writes
            // the key.
            if (urlState?.isNotEmpty() == true) {
                map["urlState"] = urlState
            }

            map["id"] = id

            this.map["launcher"] = map
            return this
        }

        /**
         * @param id nerdlet identifier
         * @param urlState arguments passed through the url state, will be cached upon login saved in hurl
         */
        fun main(
            id: String? = null,
            urlState: Map<String, Any?>?,
        ): ParamsScope {
            val map = mutableMapOf<String, Any?>()

            // Written even when null, so "main" always carries a urlState key.
            map["urlState"] = urlState

            if (id != null) {
                map["id"] = id
            }

            this.map["main"] = map
            return this
        }

        /**
         * @param id the sidebar nerdlet identifier
         * @param urlState arguments passed through the url state for the sidebar, will be cached upon login saved in hurl
         */
        fun sideBar(
            id: String,
            urlState: Map<String, Any?>?,
        ): ParamsScope {
            val map =
                mapOf(
                    "id" to id,
                    "urlState" to urlState,
                )
            // Replaces any earlier sidebar, so only one sidebar is ever sent.
            this.map["sidebars"] = listOf(map)
            return this
        }

        /**
         * @param id the stacked nerdlet identifier
         * @param urlState arguments passed through the url state for the stacked nerdlet, will be cached upon login saved in hurl
         */
        fun stackedNerdlet(
            id: String,
            urlState: Map<String, Any?>?,
        ): ParamsScope {
            val map =
                mapOf(
                    "id" to id,
                    "urlState" to urlState,
                )
            // Replaces any earlier stacked nerdlets. Use addStackedNerdlet to append instead.
            this.map["stackedNerdlets"] = listOf(map)
            return this
        }

        /**
         * @param id the stacked nerdlet identifier
         * @param urlState arguments passed through the url state for the stacked nerdlet, will be cached upon login saved in hurl
         */
        fun addStackedNerdlet(
            id: String,
            urlState: Map<String, Any?>?,
        ): ParamsScope {
            // When the key is absent this delegates to stackedNerdlet. When it holds something
            // other than a List, the cast yields an empty list and the value is replaced by a list
            // holding only the new nerdlet.
            if (map.containsKey("stackedNerdlets")) {
                val stackedNerdlets =
                    map["stackedNerdlets"] as? List<Any?>
                        ?: emptyList()

                val nerdlet =
                    mapOf(
                        "id" to id,
                        "urlState" to urlState,
                    )
                val result =
                    stackedNerdlets.toMutableList().apply {
                        add(nerdlet)
                    }
                this.map["stackedNerdlets"] = result
            } else return stackedNerdlet(id, urlState)
            return this
        }

        /**
         * Sets the various global app state values
         */
        fun platformState(
            filters: String? = null,
            timeRange: NRTime? = null,
            accountId: Long? = null
        ): ParamsScope {
            val map = mutableMapOf<String, Any?>()

            if (filters != null) {
                map["filters"] = filters
            }

            if (timeRange != null) {
                map["timeRange"] = timeRange.platformStateTimeRange
            }

            if (accountId != null) {
                map["accountId"] = accountId
            }

            // If every argument is null, any earlier platformState entry is left as it was rather
            // than cleared.
            if (map.isNotEmpty()) {
                this.map["platformState"] = map
            }

            return this
        }

        /**
         * Will be in the args for private platform state
         */
        fun privatePlatformState(isFallbackTimeRange: Boolean): ParamsScope {
            this.map["privatePlatformState"] =
                mapOf(
                    "isFallbackTimeRange" to isFallbackTimeRange,
                )

            return this
        }

        fun build(): Map<String, Any?> {
            // Copies before clearing, so the returned map survives the reset, but the copy is
            // shallow and nested maps are shared. After this the scope is empty, including the
            // default launcher, so a second build() returns an empty map.
            val pms = map.toMap()

            map.clear()

            return pms
        }
    }
}
