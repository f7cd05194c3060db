/*
 * Exposes a JavaScript object whose get() either returns a stored query result or starts a
 * background fetch for it. fetchResult loads the query through the DAO, and parseJson reshapes the
 * rows according to fetcherName. process then runs them through the optional JS resultProcessor or
 * wraps them as a JSValue. writeResult stores that value and answers the pending callback. Only
 * the pending callback is guarded by synchronized(this), and scope, queryFetcherDOA, query and
 * accountId must be set before a fetch runs.
 */
package com.newrelic.feature.editor

import android.util.Log
import androidx.annotation.Keep
import com.newrelic.agent.android.NewRelic
import com.newrelic.core.ext.TAG
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSObject
import org.liquidplayer.javascript.JSValue

@Keep
class DiracQueryImpl : JSObject() {
    lateinit var scope: CoroutineScope
    var key: String? = null
    /**
     * Only the latest callback is kept, so a second get() before a fetch completes replaces the
     * first callback, and writeResult clears it so it fires at most once.
     */
    var latestCallback: JSFunction? = null
    var result: JSValue? = null
    var fetcherName: String? = null
    var resultProcessor: JSFunction? = null
    var defaultResult: JSValue? = null
    var query: String? = null
    var accountId: Int? = null
    lateinit var queryFetcherDOA: QueryFetcherDAO

    @JSObject.jsexport(type = JSFunction::class)
    fun get(callback: JSFunction?) {
        // Fetch only while no usable result has been stored yet
        if (result?.isNull != false || result?.isUndefined != false) {
            synchronized(this) { latestCallback = callback }
            scope.launch(context = Dispatchers.IO) {
                fetchResult()
            }
        } else {
            callback?.call(null, result)
        }
    }

    /**
     * Flattens each row's uniqueValues list and member value into one list, e.g.
     * [{uniqueValues:[a,b]}, {member:c}] gives {members:[a,b,c]}.
     */
    private fun convertUniques(results: Array<Map<String, Any>>?): Map<String, List<Any>> {
        val uniques = mutableListOf<Any>()
        results?.forEach { result ->
            val items = result["uniqueValues"] as? ArrayList<Any>
            if (items != null) uniques.addAll(items)

            result["member"]?.let { uniques.add(it) }
        }

        return mapOf("members" to uniques)
    }

    private fun parseJoinAndKeys(results: Array<Map<String, Any>>?): Map<String, List<String>> {
        val keys = arrayOf(
            "numericKeys", "stringKeys", "summaryKeys",
            "uniqueCountKeys", "gaugeKeys", "timesliceKeys",
            "countKeys", "distributionKeys", "arrayKeys",
            "cumulativeCounterKeys", "allKeys",
        )
        // Every bucket starts empty, so all eleven lists exist even when there are no rows.
        val outputMap = keys.associateBy({ it }, { mutableListOf<String>() })

        results?.forEach {
            val key = it["key"] as? String
            val type = it["type"] as? String

            if (key != null && type != null) {
                // A row {key:"duration", type:"numeric"} lands in numericKeys and allKeys, while a
                // type with no matching bucket reaches only allKeys.
                outputMap["${type}Keys"]?.add(key)
                outputMap["allKeys"]?.add(key)
            }
        }
        return outputMap
    }

    private fun parseJson(fetcher: String, results: Array<Map<String, Any>>?) {
        var output: Map<String, Any?> = mutableMapOf()
        if (results != null) {
            // Null results, unknown fetcher names and FeatureFlagFetcher all produce an empty map
            // that still goes through process.
            output = when (fetcher) {
                "JoinColumnsFetcher" -> parseJoinAndKeys(results)
                "JoinTablesFetcher" -> parseJoinTables(results)
                "FeatureFlagFetcher" -> emptyMap()
                "KeysFetcher" -> parseJoinAndKeys(results)
                "StringFetcher" -> convertUniques(results)
                "EventTypesFetcher" -> mapOf("eventTypes" to results.map { it["eventType"] })
                "JoinValuesFetcher" -> mapOf("result" to results.map { it["value"] })
                else -> {
                    mutableMapOf()
                }
            }
        }
        process(output)
    }

    suspend fun fetchResult() {
        // Returns without writing a result or calling back.
        if (query.isNullOrEmpty()) return

        val fetcher = fetcherName.orEmpty()

        // The !! on accountId throws if it is unset while a query is present.
        when (val response = queryFetcherDOA.loadQuery(accountId!!.toLong(), query!!)) {
            is HttpResult.Success -> {
                // Data that is not an array of maps casts to null and yields empty output.
                parseJson(
                    fetcher,
                    results = response.data as? Array<Map<String, Any>>,
                )
            }

            is HttpResult.Error -> {
                // Failures are logged and the pending callback receives an empty object.
                Log.d(TAG, response.toString())
                writeResult(null)
            }

            else -> {
                Log.d(TAG, response.toString())
                writeResult(null)
            }
        }
    }

    /**
     * Merges rows by property name and skips empty names, with later rows' values placed first,
     * e.g. {t:"a"} then {t:["b","c"]} gives t=[b,c,a].
     */
    fun parseJoinTables(results: Array<Map<String, Any>>?): Map<String, Any> {
        val output = mutableMapOf<String, Any>()
        results?.forEach {
            val properties = it.entries.filter { it.key.isNotEmpty() }

            properties.forEach { prop ->
                val nextValue = mutableListOf<String>()
                when (prop.value) {
                    is List<*> -> nextValue.addAll(prop.value as List<String>)
                    else -> nextValue.add(prop.value as String)
                }

                val existing = output[prop.key] as List<String>?
                if (existing != null) nextValue.addAll(existing)
                output[prop.key] = nextValue
            }
        }
        return output
    }

    fun process(parsed: Any?) {
        val parser = resultProcessor
        val context: JSContext? = latestCallback?.context ?: this.context
        try {
            writeResult(
                when {
                    // A JS resultProcessor takes precedence over plain wrapping.
                    parser != null -> parser.call(null, parsed)
                    // The callback's context is preferred over this object's own.
                    context != null -> JSValue(context, parsed)
                    else -> null
                },
            )
        } catch (e: Exception) {
            // On failure, result is cleared and the callback receives an empty object.
            NewRelic.recordHandledException(e, mapOf("nrql" to parsed?.toString()))
            writeResult(null)
        }
    }

    fun writeResult(result: JSValue?) {
        // The callback is read and cleared in one synchronized step, so concurrent writers cannot
        // both invoke it.
        val callback = synchronized(this) { latestCallback.also { latestCallback = null } }
        this.result = result
        // A null or JS-null result gives the callback an empty object, and because get() sees no
        // result, it fetches again.
        if (result?.isNull == false) {
            callback?.call(null, result)
        } else {
            callback?.call(null, JSObject(context, emptyMap<Any, Any>()))
        }
    }
}
