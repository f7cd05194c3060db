/*
 * Turns raw Lambda attribute maps and key-set results into display data: readable labels,
 * formatted string values and filter choices. The shared labels map drives all of it.
 * buildInvocationDetail and buildAttributes drop any attribute whose key has no label, while
 * buildFilterItems falls back to camelCaseToLabel instead. buildInvocationDetail merges error and
 * invocation rows into one map before formatting, and buildAttributes formats only the first row
 * it gets. Both format values the same way: Timestamp numbers become dates, other numbers are
 * abbreviated, and null becomes the text "null".
 */
package app.zennono

import data.DataResultHeader
import data.FormattedAttributes
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery
import com.newrelic.data.entity.query.lambda.LambdaKeySetQuery
import format.TimeFormatter
import format.ValueFormatter
import java.util.TreeMap

/**
 * Holds no mutable state; both lookup tables are read-only collections, so the methods can be
 * called in any order.
 */
object LabelMapper {
    /**
     * Maps raw attribute keys to display labels. Several keys share a label: both timestamp keys
     * give "Timestamp", parent.account and the event source account give "Account", and
     * aws.lambda.arn and provider.functionArn give "ARN". When both keys of such a pair are in one
     * row, the formatting methods keep only one of their values.
     */
    val labels = mapOf( Pair("aws.requestId","AWS request ID"),
        Pair("aws.lambda.alias","AWS function alias"),
        Pair("aws.lambda.arn","ARN"),
        Pair ("aws.lambda.eventSource.eventType", "Event type"),
        Pair ("aws.lambda.eventSource.resourcePath", "Resource path"),
        Pair ("aws.lambda.eventSource.stage", "Stage"),
        Pair ("aws.lambda.eventSource.apiId", "Api ID"),
        Pair ("aws.lambda.eventSource.resourceId", "Resource ID"),
        Pair ("aws.lambda.eventSource.accountId", "Account ID"),
        Pair ("aws.lambda.eventSource.account", "Account"),
        Pair ("aws.lambda.eventSource.id", "ID"),
        Pair ("aws.lambda.eventSource.region", "Region"),
        Pair ("aws.lambda.eventSource.resource", "Resource"),
        Pair ("aws.lambda.eventSource.time", "Time"),
        Pair ("aws.lambda.eventSource.length", "Length"),
        Pair ("aws.lambda.eventSource.eventName", "Event name"),
        Pair ("aws.lambda.eventSource.eventTime", "Event time"),
        Pair ("aws.lambda.eventSource.xAmzId2", "AMZ ID"),
        Pair ("aws.lambda.eventSource.bucketName", "Bucket Name"),
        Pair ("aws.lambda.eventSource.objectKey", "Object key"),
        Pair ("aws.lambda.eventSource.objectSequencer", "Object sequencer"),
        Pair ("aws.lambda.eventSource.objectSize", "Object size"),
        Pair ("aws.lambda.eventSource.date", "Date"),
        Pair ("aws.lambda.eventSource.messageId", "Message ID"),
        Pair ("aws.lambda.eventSource.returnPath", "Return path"),
        Pair ("aws.lambda.eventSource.timestamp", "Timestamp"),
        Pair ("aws.lambda.eventSource.topicArn", "Topic ARN"),
        Pair ("aws.lambda.eventSource.type", "Type"),
        Pair ("aws.lambda.eventSource.arn", "AWS event source ARN"),
        Pair ("aws.lambda.functionVersion", "AWS function version"),
        Pair ("criticalViolationCount", "Critical violation count"),
        Pair ("cwDuration", "CloudWatch duration"),
        Pair ("cwBilledDuration", "CloudWatch billed duration"),
        Pair ("cwMemorySize", "Available Memory"),
        Pair ("cwMaxMemoryUsed", "Max Memory Used"),
        Pair ("databaseCallCount", "Database calls"),
        Pair ("databaseDuration", "Database duration"),
        Pair ("duration", "Duration"),
        Pair ("error", "Error"),
        Pair ("error.class", "Error class"),
        Pair ("error.message", "Error message"),
        Pair ("externalCallCount", "External calls"),
        Pair ("externalDuration", "External duration"),
        Pair ("http.statusCode", "Http response code"),
        Pair ("http.statusText", "Http status text"),
        Pair ("httpResponseCode","Http response code (deprecated)"),
        Pair ("httpResponseMessage","Http status text (deprecated)"),
        Pair ("cwInitDuration", "Initialization Duration"),
        Pair ("memcacheDuration", "Memcache Duration"),
        Pair ("messageType", "Message type"),
        Pair ("name", "Name"),
        Pair ("parent.account", "Account"),
        Pair ("parent.app", "Parent app"),
        Pair ("parentId", "ParentID"),
        Pair ("parentSpanId", "Parent SpanID"),
        Pair ("parent.transportType", "Parent transport type"),
        Pair ("port", "Port"),
        Pair ("provider.functionName", "AWS function name"),
        Pair ("providerAccountName", "AWS account"),
        Pair ("provider.functionArn", "ARN"),
        Pair ("provider.role", "Role ARN"),
        Pair ("provider.memorySize", "Memory size"),
        Pair ("provider.timeout", "Timeout"),
        Pair ("provider.runtime", "AWS runtime"),
        Pair ("provider.handler", "AWS handler"),
        Pair ("queueDuration", "Queue Duration"),
        Pair ("request.method", "Request method"),
        Pair ("request.uri", "Request URI"),
        Pair ("request.headers.accept", "Request headers accept"),
        Pair ("request.headers.contentType", "Request headers content type"),
        Pair ("request.headers.host", "Request headers host"),
        Pair ("request.headers.userAgent", "Request headers user agent"),
        Pair ("response.status","Response status (deprecated)"),
        Pair ("sampled", "Sampled"),
        Pair ("traceId", "Trace ID"),
        Pair ("transportDuration", "Transport duration"),
        Pair ("totalTime","Total time"),
        Pair("timestamp","Timestamp"),
        Pair("webDuration","Web Duration")
    )
    /**
     * Keys never offered as filter choices by buildFilterItems. The other methods do not consult
     * this list, so labelled keys here such as error and duration can still appear in
     * buildAttributes output.
     */
    val ignoredKeys = listOf(
        "aws.lambda.arn",
        "awsRegion",
        "entityGuid",
        "entityName",
        "guid",
        "label.STAGE",
        "label.aws:cloudformation:logical-id",
        "label.aws:cloudformation:stack-id",
        "label.aws:cloudformation:stack-name",
        "newRelic.ingestPoint",
        "nr.entityType",
        "nr.guid",
        "nr.source.pipeline",
        "provider",
        "provider.awsRegion",
        "provider.functionArn",
        "provider.functionName",
        "provider.tag_aws:cloudformation:logical-id",
        "provider.tag_aws:cloudformation:stack-id",
        "provider.tag_aws:cloudformation:stack-name",
        "providerAccountName",
        "providerExternalId",
        "duration",
        "error",
        "aws.lambda.coldStart")

    /**
     * Builds one filter choice per usable key and keeps the input order. A choice is selected when
     * its key equals selectedFilterItem's key, so with a null selection none is selected.
     */
    fun buildFilterItems(entityKeySets: List<LambdaKeySetQuery.Response.Data.CurrentUser.Account.EntityKeySets.Result>, selectedFilterItem: FilterItem?): ArrayList<FilterItem> {

        val filterSet: List<LambdaKeySetQuery.Response.Data.CurrentUser.Account.EntityKeySets.Result> =
            entityKeySets.filter {
            // Null and empty keys are removed first, so the later key fallbacks only see non-empty
            // keys.
            !it.key.isNullOrEmpty()
        }
        // Membership is a linear scan of ignoredKeys for each result.
        val remainingKeySet: List<LambdaKeySetQuery.Response.Data.CurrentUser.Account.EntityKeySets.Result> = filterSet.filterNot {
            it.key in ignoredKeys
        }

        // The label comes from labels first, then from camelCaseToLabel of the raw key; a missing
        // type defaults to "string".
        val filterItemList = remainingKeySet.map { entitySetItem ->
            FilterItem(isSelected = (entitySetItem.key == selectedFilterItem?.key),
                label = (LabelMapper.labels[entitySetItem.key] ?: (entitySetItem.key?.camelCaseToLabel() ?: "")),
                key = entitySetItem.key ?: "",
                type = entitySetItem.type ?: "string")
                                          }

        // Copied into a new ArrayList to match the declared mutable return type.
        return ArrayList(filterItemList)
    }

    /**
     * Returns null only when both the error and invocation lists are null or empty. Otherwise it
     * picks source rows by the three cases below, formats their labelled attributes and reads the
     * header values straight from the merged map.
     */
    fun buildInvocationDetail(invocations: InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations): DataResultHeader? {
        // Each row is a map from attribute key to raw value; both lists stay null when the
        // response lacks that part.
        val errorList = invocations.errors?.results?.toMutableList()
        val invocationList = invocations.invocations?.results?.toMutableList()

        if ( (invocationList!=null && invocationList.isNotEmpty()) || (errorList!=null && errorList.isNotEmpty())) {
            val combined: MutableMap<String, Any?> = mutableMapOf()

            // Only errors present: the first error row alone supplies the attributes, and any
            // other error rows are ignored.
            if ((invocationList == null || (invocationList.isEmpty())) && !(errorList == null || (errorList.isEmpty()))) {
                errorList.firstOrNull()?.let {
                    combined.putAll(it)
                }
            }

            // Only invocations present: the first invocation row alone is used.
            if ( !(invocationList == null || (invocationList.isEmpty())) && (errorList == null || (errorList.isEmpty()))) {
                invocationList.firstOrNull()?.let {
                    combined.putAll(it)
                }
            }

            // Both present: each error row is merged with the first invocation that shares its
            // non-empty traceId. The error is put first, so invocation values win on shared keys,
            // and later matching pairs overwrite earlier ones. If no error matches, combined stays
            // empty and a header with defaults and no attributes is still returned.
            if ( !(invocationList == null || invocationList.isEmpty()) && !(errorList == null || errorList.isEmpty())) {
                for (mapItem in errorList) {
                    val traceId = mapItem["traceId"] as? String ?: ""
                    val matchTraceId = invocationList.find {
                        it["traceId"] as? String == traceId && traceId.isNotEmpty()
                    }
                    if (!(matchTraceId.isNullOrEmpty())) {
                        combined.putAll(mapItem)
                        combined.putAll(matchTraceId)

                    }
                }

            }

            // combinedMap keeps the duration fields for the header values below, while the mutable
            // copy has them removed so they are not listed as attributes.
            val combinedMap = combined.toMap()
            val mutableAttributes = combinedMap.toMutableMap()

            // remove these values
            mutableAttributes.remove("duration")
            mutableAttributes.remove("webDuration")
            mutableAttributes.remove("externalDuration")

            // Keyed by display label, so two raw keys with the same label land in one entry, and
            // the one iterated later wins.
            val combinedAttributes = mutableMapOf<String, String>()
            mutableAttributes.entries.forEach { entry ->
                val key = entry.key
                val anyValue = entry.value
                if (key.isNullOrEmpty()) return@forEach

                // change the key to a formatted label; keys without a label are skipped
                val formattedKey = (labels[key] ?: "")
                if (formattedKey.isEmpty()) return@forEach
                if (anyValue is Number) {
                    // Timestamp numbers are read as epoch milliseconds and formatted in the
                    // default time zone; for example, 0 gives "Jan 01, 1970 12:00AM" when that
                    // zone is UTC.
                    if (formattedKey == "Timestamp") {
                        val date = java.text.SimpleDateFormat("MMM dd, yyyy hh:mma", java.util.Locale.US).format(java.util.Date(anyValue.toLong()))
                        combinedAttributes[formattedKey] = date
                        return@forEach
                    }

                    // Integers and decimals alike are converted to Double before abbreviation, so
                    // no number keeps its raw text.
                    combinedAttributes[formattedKey] = ValueFormatter.formatAbbreviated(anyValue.toDouble(), 1)
                    return@forEach
                } else if (anyValue is String) {
                    combinedAttributes[formattedKey] = anyValue
                    return@forEach
                } else if (anyValue is Boolean) {
                    combinedAttributes[formattedKey] = anyValue.toString()
                    return@forEach
                }
                // A null value is shown as the literal text "null" rather than being dropped.
                if (anyValue == null) {
                    combinedAttributes[formattedKey] = "null"
                } else {
                    combinedAttributes[formattedKey] = anyValue.toString()
                }
            }

            // sort the map
            val result = TreeMap(combinedAttributes)

            // The entity name falls back from entityName to provider.functionName to a fixed
            // title; a value that is not a String counts as missing.
            val entityNameStr = combinedMap["entityName"] as? String
                ?: (combinedMap["provider.functionName"] as? String ?: "Invocation detail")
            val requestId = combinedMap["aws.requestId"] as? String ?: "n/a"
            val stackTrace = combinedMap["stackTrace"] as? String
            // Durations are read from the map that still holds them and scaled by 1000 in the
            // header. A missing or non-numeric value gives 0.0, and a value of 0.25 becomes 250.0.
            val duration = (combinedMap["duration"] as? Number)?.toDouble() ?: 0.0
            val externalDuration = (combinedMap["externalDuration"] as? Number)?.toDouble() ?: 0.0
            val webDuration = (combinedMap["webDuration"] as? Number)?.toDouble() ?: 0.0

            return DataResultHeader(
                formattedAttributes = result,
                entityName = entityNameStr,
                requestId = requestId,
                stackTrace = stackTrace,
                totalDuration = duration * 1000,
                externalDuration = externalDuration * 1000,
                webDuration = webDuration * 1000
            )
        } else {
            return null
        }
    }

    /**
     * Formats only the first row of rawList; an empty list gives empty attributes. Unlike
     * buildInvocationDetail, this method keeps the row's order instead of sorting and does not
     * remove the duration fields.
     */
    fun buildAttributes(rawList: List<Map<String, Any?>>) : FormattedAttributes {
        val combinedMap = rawList.firstOrNull()

        val combinedAttributes = if (combinedMap != null) {
            val nonNullValueMap =  combinedMap.entries.associate { entry ->
                val key = entry.key ?: return@associate Pair("","")
                val anyValue = entry.value
                entry.key to anyValue

            }.filterKeys { it!="" }

            // Drops keys that start with eventSource and every request-prefixed key except those
            // starting with request.uri. For example, request.method and requestId are dropped,
            // while aws.requestId and request.uri stay.
            val noExternalMap =  nonNullValueMap.filterNot {
                (it.key.startsWith("eventSource")) || ((it.key.startsWith("request")) &&(!it.key.startsWith("request.uri")))
            }

            // Renames keys to labels. All unlabelled keys become "" and are removed, and when two
            // keys share a label, the later one's value replaces the earlier.
            val formattedMap = noExternalMap.mapKeys {
                (labels[it.key] ?: "")
                }.filterKeys { it.isNotEmpty() }

            formattedMap.entries.associate { entry ->
                val key = entry.key
                val anyValue = entry.value
                return@associate if (anyValue is Number) {
                    if (key == "Timestamp") {
                        val date = java.text.SimpleDateFormat("MMM dd, yyyy hh:mma", java.util.Locale.US).format(java.util.Date(anyValue.toLong()))
                        key to date
                    } else {
                        key to ValueFormatter.formatAbbreviated(anyValue.toDouble(), 1)
                    }

                } else if (anyValue is String) {
                    key to anyValue.toString()
                } else if (anyValue is Boolean) {
                    key to anyValue.toString()
                } else {
                    // Null becomes the text "null" here too, so each labelled key yields exactly
                    // one string entry.
                    if (anyValue == null) {
                        key to "null"
                    } else {
                        key to anyValue.toString()
                    }
                }
            }


        } else {
            emptyMap()
        }
        return FormattedAttributes(combinedAttributes)
    }
}
