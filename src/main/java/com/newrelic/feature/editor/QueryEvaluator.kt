/*
 * Loads a bundled JavaScript completer into a LiquidCore JSContext and uses it for syntax checking
 * and autocompletion of NRQL query text. Init reads the raw script, installs an exception handler,
 * adds an Array.prototype.flat fallback, looks up NrqlParser and creates two Kotlin callbacks,
 * then generateParseFunctions builds a parser object and takes its getErrors and getCompletions
 * functions. evaluateQuery passes the text to getErrors and a cursor-aware object to
 * getCompletions. The JS calls back into the callbacks, which parse the results with Moshi and
 * post them to the listener on the Main dispatcher. A listener must be set before evaluateQuery,
 * and cleanup nulls both functions so later evaluations do nothing.
 */
package com.newrelic.feature.editor

import android.content.Context
import androidx.annotation.Keep
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import com.newrelic.feature.nrql.editor.R
import com.squareup.moshi.JsonAdapter
import app.galvedor.range.ErrorRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.IOException
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSException
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSON
import org.liquidplayer.javascript.JSObject
import org.liquidplayer.javascript.JSValue

@SuppressWarnings("ForbiddenComment")
@Instrumented
class QueryEvaluator(
    val queryFetcherDOA: QueryFetcherDAO,
    context: Context,
    val accountProvider: AccountProvider,
    val scope: CoroutineScope,
    val suggestionsAdapter: JsonAdapter<List<EvaluatorSuggestion>>,
    val errorAdapter: JsonAdapter<List<EvaluatorSyntaxError>>
) {

    /**
     * Receives suggestions and error ranges. evaluateQuery throws while it is null, and the
     * callbacks skip their update when it is null.
     */
    var listener: NrqlEvaluatorListener? = null

    /**
     * Every JS function and value below is bound to this one context.
     */
    internal var jsCtx: JSContext = JSContext()
    var nrqlParser: JSFunction? = null
    var parseFunction: JSFunction? = null
    /**
     * Assigned in init only if loading the script gets this far; otherwise it stays uninitialized.
     */
    lateinit var parseCallback: JSValue
    var syntaxFunction: JSFunction? = null
    lateinit var syntaxCallback: JSValue

    init {
        try {
            val rawResource = context.resources.openRawResource(R.raw.completer_min)
            val completerJs = rawResource.bufferedReader().readText()
            // Script errors go to the log and are recorded as handled exceptions instead of being
            // thrown.
            jsCtx.setExceptionHandler { jse ->
                LogInstrumentation.d(this@QueryEvaluator.TAG, jse.message, jse)
                NewRelic.recordHandledException(Exception(jse))
            }
            jsCtx.evaluateScript(completerJs)
            // Add Array.prototype.flat when it is not defined
            jsCtx.evaluateScript(
                """
                if (!Array.prototype.flat) {
                  Object.defineProperty(Array.prototype, 'flat', {
                    value: function(depth = 1) {
                      return this.reduce(function (flat, toFlatten) {
                        return flat.concat((Array.isArray(toFlatten) && (depth>1)) ? toFlatten.flat(depth-1) : toFlatten);
                      }, []);
                    }
                  });
                }
                """.trimIndent()
            )
            // Null if the script defines no completer.NrqlParser, in which case
            // generateParseFunctions leaves both functions null.
            nrqlParser = jsCtx.property("completer").toObject()
                ?.property("NrqlParser")?.toFunction()

            parseCallback = object : JSFunction(jsCtx, "completion") {
                fun completion(error: JSValue?, completions: JSValue?, callbackContext: JSValue?) {
                    // The JS result is turned back into JSON text and parsed; a null parse gives
                    // an empty list. The error argument is not read.
                    val suggestions = suggestionsAdapter.fromJson(JSON.stringify(completions)) ?: arrayListOf()

                    val metadata: Map<String, Any> = emptyMap()

                    scope.launch(Dispatchers.Main) {
                        // distinctBy keeps the first item for each caption, so captions count,
                        // count, max become count, max.
                        listener?.updateAdapter(suggestions.distinctBy { item -> item.caption }, metadata)
                    }

                }
            }

            syntaxCallback = object : JSFunction(jsCtx, "onComplete") {
                @Suppress("unused")
                fun onComplete(message: JSValue) {
                    val errors = errorAdapter.fromJson(JSON.stringify(message)) ?: arrayListOf()
                    // Only the last error's column is used: errors at columns 3 and 10 give
                    // ErrorRange(10). No errors give null.
                    val errorRange = if (errors.isNotEmpty()) {
                        ErrorRange(errors.last().column)
                    } else {
                        null
                    }

                    scope.launch(Dispatchers.Main) {
                        listener?.updateErrorRange(errorRange)
                    }
                }
            }

            // Runs after both callbacks exist, because evaluateQuery passes them into the
            // functions it creates.
            generateParseFunctions()
        } catch (e: IOException) {
            NewRelic.recordHandledException(e)
        } catch (e: JSException) {
            NewRelic.recordHandledException(e)
        } catch (e: Exception) {
            NewRelic.recordHandledException(e)
        }
    }

    /**
     * Reverses the text before the cursor and takes the first non-letter, non-digit character,
     * which is the last separator before the cursor. For "SELECT count" this is a space. If there
     * is no separator, first throws and the result is "". cursorIndex must not exceed the length.
     */
    private fun getLastTrigger(query: CharSequence, cursorIndex: Int) = try {
        StringBuilder(query.subSequence(0, cursorIndex)).reverse()
            .first { char -> !char.isLetterOrDigit() }.toString()
    } catch (e: NoSuchElementException) {
        ""
    }

    private fun getPrefix(cursorIndex: Int = 0, query: CharSequence): String {
        val prefix = query.subSequence(0, cursorIndex).toString()
        // Keeps the word after the last trigger. For "SELECT count" this yields "count". An empty
        // trigger leaves the prefix unchanged.
        val trigger = getLastTrigger(query, cursorIndex)
        // For "FROM Tx.na" the trigger is "." and the prefix becomes "na".
        return if (trigger.isEmpty()) prefix else prefix.substringAfterLast(trigger)
    }

    // Clear listeners to cancel evaluations
    fun cleanup() {
        // Once the handler is cleared, JS errors are no longer logged or recorded.
        jsCtx.clearExceptionHandler()
        syntaxFunction = null
        parseFunction = null
    }

    /**
     * Query Evaluator : NEEDS a listener to be set
     * NEEDS to know about the position of the cursor
     */
    fun evaluateQuery(query: CharSequence?, cursorEnd: Int) {
        query ?: return

        // A cancelled scope could not deliver results, so evaluation is skipped.
        if (!scope.isActive) {
            return
        }

        // Throw an exception if the the listener has not been set
        if (listener == null) {
            throw NoListenerException("there is no listener set on the query evaluator")
        }

        // Validate that syntax function has been defined and call on input text
        syntaxFunction?.call(null, JSValue(jsCtx, query.toString()), syntaxCallback)

        // Row is always 0, so the column is the cursor offset in the whole text.
        val row = 0
        val col = cursorEnd

        val cursorPosition = mapOf(
            Pair("row", row),
            Pair("column", col)
        )

        val json = mapOf(
            Pair(JS_VALUE_KEY, query.toString()),
            Pair(JS_CURSOR_INDEX_KEY, cursorEnd),
            Pair("cursorPosition", cursorPosition),
            Pair(
                JS_PREFIX_KEY, if (cursorEnd <= query.length) {
                    getPrefix(
                        cursorEnd,
                        query
                    )
                } else ""
            )
        )
        // Call parse with query text
        parseFunction?.call(null, JSObject(jsCtx, json), parseCallback)
    }

    fun generateParseFunctions() {
        val isAllowedFunc = object : JSFunction(jsCtx, "isAllowedFunc") {
            // Returns true for any feature name.
            fun isAllowedFunc(feature: String?) = true
        }
        var accountId: Long = 0

        // Blocks the calling thread, during construction the constructor's thread, until the
        // account is read. If there is no current account, !! throws, and init's catch records the
        // exception.
        runBlocking {
            accountId = accountProvider.getCurrentAccount()!!.id
        }

        val accountIdValue = JSValue(jsCtx, accountId.toInt())

        // NrqlParser is called with the feature check, the query constructor, the account id and
        // true, and its result is used as an object.
        val nrqlParserObject = nrqlParser?.call(
            null,
            isAllowedFunc,
            DiracQueryFunction(scope, jsCtx),
            accountIdValue,
            JSValue(jsCtx, true)
        )?.toObject()

        syntaxFunction = nrqlParserObject?.property("getErrors")?.toFunction()
        parseFunction = nrqlParserObject?.property("getCompletions")?.toFunction()
    }

    @Keep
    internal inner class NoListenerException(detailMessage: String?) : Exception(detailMessage)

    @Keep
    @SuppressWarnings("unused")
    internal inner class DiracQueryFunction(
        val scope: CoroutineScope,
        ctx: JSContext
    ) : JSFunction(
        ctx,
        "setupFields",
        DiracQueryImpl::class.java
    ) {
        /**
         * Fills a new DiracQueryImpl with the JS arguments plus this evaluator's fetcher and
         * scope. If getThis() is not a DiracQueryImpl, nothing is set.
         */
        fun setupFields(
            accountId: Int? = null,
            query: String? = null,
            resultProcessor: JSFunction? = null,
            defaultResult: JSValue? = null,
            fetcherName: String? = null,
            key: String? = null
        ) {
            (getThis() as? DiracQueryImpl)?.let {
                it.accountId = accountId
                it.query = query
                it.resultProcessor = resultProcessor
                it.defaultResult = defaultResult
                it.fetcherName = fetcherName
                it.key = key
                it.queryFetcherDOA = queryFetcherDOA
                it.scope = scope
            }
        }
    }

    companion object {
        /**
         * These keys, with cursorPosition, name the fields of the object passed to getCompletions.
         */
        const val JS_VALUE_KEY = "value"
        const val JS_CURSOR_INDEX_KEY = "cursorIndex"
        const val JS_PREFIX_KEY = "prefix"

        internal var startTime: Long = 0
    }
}
