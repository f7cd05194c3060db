/*
 * Decides whether a URL or Intent is a link the app can open, works out which account a link
 * belongs to, and expands short links by reading their redirect target. `isSupportedLink` matches
 * the link against two host/path regexes. `getAccountNumberFromURL` wraps `getAccountId` and turns
 * any thrown error into "-1". `getAccountId` tries account query parameters first, then base64
 * JSON state decoded by Moshi into the nested `Nr1Pane` and `Nr1SideBar` classes, then GUIDs via
 * `GuidUtil`, and finally the current account from `AccountProvider`. `normalizeLinkUrl` does a
 * single redirect lookup on the IO dispatcher.
 */
package com.newrelic.core.link

import com.newrelic.common.NRLogger
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.Keep
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state; it relies only on the injected `AccountProvider` for the fallback
 * account and on `Moshi` for decoding the pane and sidebar JSON.
 */
class LinkUtil(private val accountProvider: AccountProvider, private val moshi: Moshi) {

    /**
     * Both adapters are built once per instance and reused by every `getAccountId` call.
     */
    private val paneAdapter: JsonAdapter<Nr1Pane> = moshi.adapter(Nr1Pane::class.java)
    private val sideBarJsonAdapter: JsonAdapter<Nr1SideBar> = moshi.adapter(Nr1SideBar::class.java)

    /**
     * These are plain substrings searched for with `contains` and `indexOf`, so each one is found
     * anywhere in the link, not only in the query string.
     */
    private val nr1AccountParamKey = "platform[accountId]="
    private val hurlAccountParamKey = "account-id="
    private val permalinkAccountParamKey = "account="
    private val paneKey = "pane="
    private val sidebarKey = "sidebars[0]="
    private val delimiter = "&"
    /**
     * This key starts with `nr1AccountParamKey`, so `getAccountId` must test it first. Otherwise
     * the nr1 branch would read the digits after "=" from "cross-account…", find a non-digit at
     * offset 0, and return an empty id.
     */
    private val crossAccountKey = "platform[accountId]=cross-account"

    /**
     * Used with `containsMatchIn`, so a match anywhere in the string counts. The launcher hosts
     * are also listed in `linkPattern`, so such links pass both checks.
     */
    private val oldLinkPattern = Regex(
        "alerts.newrelic.com|alerts.eu.newrelic.com|eu.newrelic.com|one.newrelic.com/launcher/|" +
                "one.eu.newrelic.com/launcher/"
    )

    /**
     * Alternatives are tested as substrings anywhere in the link, so query text or a path that
     * contains one of these hosts is also treated as a deep link.
     */
    private val linkPattern = Regex(
        "staging-one.newrelic.com/alerts|" +
                "one.newrelic.com/alerts|" +
                "staging.onenr.io|" +
                "onenr.io/|" +
                "one.newrelic.com/nr1-core|" +
                "one.newrelic.com/dashboards|" + // Dashboards
                "one.newrelic.com/nrai|" + // NRAI
                "one.newrelic.com/errors-inbox|" + // Errors Inbox
                "one.newrelic.com/logger|" + // Logger
                "one.newrelic.com/synthetics-nerdlets|" + // Synthetics
                "one.newrelic.com/lambda|" + // Lambda
                "one.newrelic.com/apm-key-transactions|" +
                "one.newrelic.com/lookout|" + // Lookout
                "one.newrelic.com/mtb-nerdlets|" +
                "one.newrelic.com/plugins|" +
                "one.newrelic.com/maps|" + // Maps
                "one.newrelic.com/distributed-tracing|" + // Distributed Tracing
                "one.newrelic.com/workloads|" + // Workloads
                "one.newrelic.com/data-exploration|" +
                "staging-one.newrelic.com/data-exploration|" +
                "one.newrelic.com/launcher/|" + // Launcher
                "one.eu.newrelic.com/launcher/|" + // Launcher
                "one.eu.newrelic.com/nr1-core|" +
                "one.eu.newrelic.com/dashboards|" + // Dashboards
                "one.eu.newrelic.com/nrai|" + // NRAI
                "one.eu.newrelic.com/errors-inbox|" + // Errors Inbox
                "one.eu.newrelic.com/logger|" + // Logger
                "one.eu.newrelic.com/synthetics-nerdlets|" + // Synthetics
                "one.eu.newrelic.com/lambda|" + // Lambda
                "one.eu.newrelic.com/apm-key-transactions|" +
                "one.eu.newrelic.com/lookout|" + // Lookout
                "one.eu.newrelic.com/mtb-nerdlets|" +
                "one.eu.newrelic.com/plugins|" +
                "one.eu.newrelic.com/maps|" + // Maps
                "one.eu.newrelic.com/distributed-tracing|" + // Distributed Tracing
                "one.eu.newrelic.com/workloads|" + // Workloads
                "one.eu.newrelic.com/data-exploration|" +
                "radar-api.service.newrelic.com|" +
                "radar-api.staging-service.newrelic.com"
    )

    fun isSupportedLink(dataString: String): Boolean {
        return isDeepLink(dataString) || isOldStyleLink(dataString) || dataString.startsWith(
            "nr-link://"
        )
    }

    /**
     * A non-empty "extras_share_url" extra takes priority over the Intent data. In that case only
     * the old-style pattern is checked, and the data URI is ignored.
     */
    fun isSupportedLink(intent: Intent): Boolean {
        return if (intent.extras?.getString("extras_share_url").isNullOrEmpty()) {
            isSupportedLink(intent.dataString.orEmpty())
        } else {
            isOldStyleLink(intent.extras?.getString("extras_share_url"))
        }
    }

    /**
     * look for an index of a charactor that is not a number. If no invalid charactors, then return length.
     */
    private fun getStopIndex(input: String, start: Int): Int {
        // Returns an absolute index into the full link, ready for `substring`. Example: for
        // "…account-id=12345&x" with start pointing at "1", "12345&x" has its first non-digit at
        // 5, so the result is start+5 and the id is "12345".
        if (TextUtils.isDigitsOnly(input)) {
            return input.length + start
        } else {
            // The `return` inside `forEachIndexed` exits `getStopIndex` itself, not only the
            // lambda.
            input.forEachIndexed { index, c ->
                if (!c.isDigit()) {
                    return index + start
                }
            }
        }
        return -1 + start
    }

    /**
     * Null-safe wrappers so extras that may be missing can be passed straight in.
     */
    private fun isDeepLink(link: String?) = link != null && linkPattern.containsMatchIn(link)

    private fun isOldStyleLink(link: String?) = link != null && oldLinkPattern.containsMatchIn(link)

    /**
     * A link counts as short when it carries no "state=" parameter. Full nr1 links encode their
     * state there, while short links must be resolved over the network first.
     */
    private fun isShortLink(link: String?) = !link.isNullOrEmpty() && !link.contains("state=")

    /**
     * The checks run from the most explicit source to the least explicit one, and the first that
     * applies returns. If nothing identifies an account, the current account id is returned, or
     * "-1" when there is none. Base64 and JSON errors from the pane and sidebar steps are thrown
     * to the caller.
     */
    suspend fun getAccountId(link: String): String {
        // The link leaves the account open, so the signed-in account is used.
        if (link.contains(crossAccountKey)) {
            return (accountProvider.getCurrentAccount()?.id ?: -1L).toString()
        }

        // Used for HURL links
        if (link.contains(hurlAccountParamKey)) {
            // Takes the run of digits that starts right after the first "account-id=". If a
            // non-digit comes first, the result is an empty string.
            return link.substring(
                link.indexOf(hurlAccountParamKey) + hurlAccountParamKey.length,
                getStopIndex(
                    link.substring(link.indexOf(hurlAccountParamKey) + hurlAccountParamKey.length),
                    link.indexOf(hurlAccountParamKey) + hurlAccountParamKey.length
                )
            )
        }
        // Used for permalink links
        if (link.contains(permalinkAccountParamKey)) {
            // "account=" does not occur inside "account-id=" or "platform[accountId]=", so this
            // branch only catches the plain permalink parameter.
            return link.substring(
                link.indexOf(permalinkAccountParamKey) + permalinkAccountParamKey.length,
                getStopIndex(
                    link.substring(link.indexOf(permalinkAccountParamKey) + permalinkAccountParamKey.length),
                    link.indexOf(permalinkAccountParamKey) + permalinkAccountParamKey.length
                )
            )
        }
        // Used for nr1 deep links without a pane or sidebar
        if (link.contains(nr1AccountParamKey) && !link.contains(paneKey) && !link.contains(sidebarKey)) {
            // With no pane or sidebar, the explicit nr1 account parameter is trusted. When a pane
            // or sidebar exists, the entity inside it is checked first, and this parameter is used
            // only later, at the next-to-last step.
            return link.substring(
                link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length,
                getStopIndex(
                    link.substring(link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length),
                    link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length
                )
            )
        }

        // The pane value runs to the next "&", or to the end of the link when there is none. It is
        // URL-safe base64 of a JSON object.
        val pane = if (link.contains(paneKey)) {
            val paneEncodedString = link.substringAfter(paneKey)
                .substringBefore(
                    delimiter,
                    link.substringAfter(paneKey)
                )
            // `Base64.decode` throws `IllegalArgumentException` on malformed input. That exception
            // escapes `getAccountId`, and `getAccountNumberFromURL` catches it.
            val paneString = String(Base64.decode(paneEncodedString, Base64.URL_SAFE))
            paneAdapter.fromJson(paneString)
        } else {
            null
        }

        // The `isNullOrEmpty` contracts let the compiler smart-cast `pane` to non-null in the
        // block below.
        if (!pane?.entityId.isNullOrEmpty() || !pane?.entityGuid.isNullOrEmpty()) {
            // `entityGuid` is used whenever it is non-null, and `entityId` only when the GUID is
            // null. If `GuidUtil` yields no id, the current account is used.
            val accountId = GuidUtil.getAccountIdFromGuid((pane.entityGuid ?: pane.entityId).orEmpty())
            return accountId ?: (accountProvider.getCurrentAccount()?.id ?: -1L).toString()
        }

        // Decoded the same way as the pane, and consulted only when the pane gave no entity.
        val sidebar = if (link.contains(sidebarKey)) {
            val sidebarEncodedString = link.substringAfter(sidebarKey)
                .substringBefore(
                    delimiter,
                    link.substringAfter(sidebarKey)
                )
            val sidebarString = String(Base64.decode(sidebarEncodedString, Base64.URL_SAFE))
            sideBarJsonAdapter.fromJson(sidebarString)
        } else {
            null
        }


        if (!sidebar?.entityId.isNullOrEmpty() || !sidebar?.entityGuid.isNullOrEmpty()) {
            val accountId =
                GuidUtil.getAccountIdFromGuid((sidebar.entityGuid ?: sidebar.entityId).orEmpty())
            return accountId ?: (accountProvider.getCurrentAccount()?.id ?: -1L).toString()
        }

        // Reached only when a pane or sidebar key exists but holds no entity. The nr1 account
        // parameter then wins over GUID scanning.
        if (link.contains(nr1AccountParamKey)) {
            return link.substring(
                link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length,
                getStopIndex(
                    link.substring(link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length),
                    link.indexOf(nr1AccountParamKey) + nr1AccountParamKey.length
                )
            )
        }
        // Get account from first entityGuid in URL
        val m: Matcher = Pattern.compile("[A-Za-z0-9+=]+?(?=\\?|&|$)").matcher(link)
        if (m.find()) {
            val accountId = GuidUtil.getAccountIdFromGuid(m.group())
            return accountId ?: (accountProvider.getCurrentAccount()?.id ?: -1L).toString()
        }
        // at worst case, just return the current account id.
        return (accountProvider.getCurrentAccount()?.id ?: -1L).toString()
    }

    /**
     * Any exception from the branches, including decoding or `substring` errors, is logged and
     * turned into "-1", so callers always get a string.
     */
    suspend fun getAccountNumberFromURL(dataString: String): String {
        return try {
            if (dataString.contains(permalinkAccountParamKey) && isDeepLink(dataString)) {
                getAccountId(dataString)
            } else if (dataString.contains(nr1AccountParamKey) && isDeepLink(dataString)) {
                getAccountId(dataString)
            } else if (dataString.contains("/accounts/")) {
                // "/accounts/" is 10 characters, so `digitOne` points at the first character of
                // the id.
                val digitOne = dataString.indexOf("/accounts/") + 10
                // The search for the closing "/" starts one past `digitOne`. Example: in
                // ".../accounts/12345/apm", the id is "12345". With no "/" after the id, `indexOf`
                // returns -1, `substring` throws, and the result becomes "-1".
                val digitLast = dataString.indexOf('/', digitOne + 1)
                dataString.substring(digitOne, digitLast)
            } else {
                getAccountId(dataString)
            }
        } catch (e: Exception) {
            NRLogger.recordHandledException(e)
            "-1"
        }
    }

    /**
     * Moshi codegen builds the adapter used by `paneAdapter`. JSON keys that are absent take the
     * constructor defaults, so `nerdletId` becomes "" rather than null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Nr1Pane constructor(
        val id: String? = null,
        val nerdletId: String? = "",
        val entityId: String? = null,
        val entityGuid: String? = null,
        val filterSetNrql: String? = null,
        val barchart: String? = null,
        val topFacet: String? = null,
        val page: String? = null,
        val primaryFacet: String? = null,
        val traceId: String? = null,
        val type: String? = null,
        val transactionId: String? = null,
        val selectedChart: String? = null,
        val percentile: Float? = 0.0f,
        val isOverview: Boolean = false,
        val httpErrorUuid: String? = null,
        val selectedItem: String? = null,
        val spaView: String? = null,
        val crashAnalysisUuid: String? = null,
        val drilldown: Map<String, String>? = null,
        val handledExceptionUuid: String? = null,
        val spaPath: String? = null,
        val metric: String? = null,
        val legacyDatabases: Boolean? = false,
        val selectedDatastoreType: String? = null,
        val seldonDatastoreType: String? = null,
        val showDatabaseTable: Boolean? = false,
        val selectedSeries: String? = null,
        val nav: String? = null,
        val incidentId: String? = null,
        val selectedPage: String? = null,
        val feature: String? = null,
        val networkFacet: String? = null,
        val processesFacet: String? = null,
        val hostsFacet: String? = null,
        val storageFacet: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // The order of these writes, together with the 0/1 presence flags, is the parcel layout.
        // Whatever reads it through `CREATOR` must consume the values in exactly this sequence.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(nerdletId)
            parcel.writeString(entityId)
            parcel.writeString(entityGuid)
            parcel.writeString(filterSetNrql)
            parcel.writeString(barchart)
            parcel.writeString(topFacet)
            parcel.writeString(page)
            parcel.writeString(primaryFacet)
            parcel.writeString(traceId)
            parcel.writeString(type)
            parcel.writeString(transactionId)
            parcel.writeString(selectedChart)
            // A nullable primitive is written as a presence flag, followed by the value only when
            // the flag is 1.
            if (percentile == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(percentile)
            }
            parcel.writeInt(if (isOverview) 1 else 0)
            parcel.writeString(httpErrorUuid)
            parcel.writeString(selectedItem)
            parcel.writeString(spaView)
            parcel.writeString(crashAnalysisUuid)
            // The map is written as a flag, its size, then alternating key and value strings in
            // the map's iteration order.
            if (drilldown == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(drilldown.size)
                drilldown.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
            parcel.writeString(handledExceptionUuid)
            parcel.writeString(spaPath)
            parcel.writeString(metric)
            // A nullable Boolean takes up to two ints: the presence flag, then 1 or 0 for the
            // value.
            if (legacyDatabases == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (legacyDatabases) 1 else 0)
            }
            parcel.writeString(selectedDatastoreType)
            parcel.writeString(seldonDatastoreType)
            if (showDatabaseTable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (showDatabaseTable) 1 else 0)
            }
            parcel.writeString(selectedSeries)
            parcel.writeString(nav)
            parcel.writeString(incidentId)
            parcel.writeString(selectedPage)
            parcel.writeString(feature)
            parcel.writeString(networkFacet)
            parcel.writeString(processesFacet)
            parcel.writeString(hostsFacet)
            parcel.writeString(storageFacet)
        }

        companion object {
            @JvmField
            @Suppress("UNCHECKED_CAST")
            val CREATOR: Parcelable.Creator<Nr1Pane> = Nr1PaneCreator() as Parcelable.Creator<Nr1Pane>
        }
    }

    /**
     * Moshi codegen decodes the sidebar JSON into this class. Only the entity fields are read by
     * `getAccountId`.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Nr1SideBar constructor(
        val nerdletId: String? = "",
        val entityId: String? = null,
        val entityGuid: String? = null,
        val selectedNerdlet: SelectedNerdlet? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nerdletId)
            parcel.writeString(entityId)
            parcel.writeString(entityGuid)
            // The nested nerdlet is written inline after a presence flag, without a class name. A
            // reader has to know that a `SelectedNerdlet` follows.
            if (selectedNerdlet == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                selectedNerdlet.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            @Suppress("UNCHECKED_CAST")
            val CREATOR: Parcelable.Creator<Nr1SideBar> = Nr1SideBarCreator() as Parcelable.Creator<Nr1SideBar>
        }
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class SelectedNerdlet constructor(
        val nerdletId: String = "",
        val isOverview: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two values are written: the id string, then `isOverview` as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(nerdletId)
            parcel.writeInt(if (isOverview) 1 else 0)
        }

        companion object {
            @JvmField
            @Suppress("UNCHECKED_CAST")
            val CREATOR: Parcelable.Creator<SelectedNerdlet> = SelectedNerdletCreator() as Parcelable.Creator<SelectedNerdlet>
        }
    }

    /**
     * Blocking network I/O runs on `Dispatchers.IO`, so callers can invoke this from the main
     * thread. Every failure path returns the input link unchanged.
     */
    suspend fun normalizeLinkUrl(link: String): String {
        return withContext(Dispatchers.IO) {
            // Links that already carry "state=" are returned without any network call.
            if (isShortLink(link)) {
                try {
                    val url = URL(link)
                    val connection =
                        URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
                    // Redirects are not followed, so the target can be read from the first
                    // response's Location header.
                    connection.instanceFollowRedirects = false
                    val location = try {
                        connection.connect()
                        // If the Location header is missing, the value is null. This ends in
                        // either a null data string or a parse exception, and both fall back to
                        // `link`.
                        connection.getHeaderField("Location")
                    } finally {
                        // The connection is released in `finally`, even if `connect` throws.
                        connection.disconnect()
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(location))
                    // A redirect to the login page does not point at the real target, so the
                    // original short link is kept.
                    if (intent.dataString?.contains("/login?return_to=https") == true)
                        link
                    else
                        intent.dataString ?: link
                } catch (e: Exception) {
                    link
                }
            } else {
                link
            }
        }
    }
}
