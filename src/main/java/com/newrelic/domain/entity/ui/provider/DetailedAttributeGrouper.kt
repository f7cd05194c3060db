/*
 * Turns a list of attribute key results into a flat, display-ordered list of GroupBy rows, in
 * which header rows (type "this is a header", null label) precede the rows of each group.
 * groupAttributes keeps only string-typed attributes and removes every key that belongs to a
 * preset group in shortAttributeGroups or to excludedKeys. It then walks shortAttributeGroups in
 * declaration order. Preset groups emit their header and their preset keys whether or not the
 * input contained them. The custom group emits only the leftover input attributes and is skipped
 * when none remain.
 */
package com.newrelic.domain.entity.ui.provider

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import java.util.Locale

class DetailedAttributeGrouper : BaseEntityAttributeProvider() {

    companion object {
        /**
         * Shared ready-made instance, so callers do not need to construct their own.
         */
        val instance = DetailedAttributeGrouper()

        /**
         * Holds the same keys as excludedKeys; groupAttributes reads excludedKeys, not this list.
         */
        val topLevelKeys = listOf<String>(
            "appName",
            "appId",
            "appVersionId",
            "category",
            "device",
            "exceptionAppBuildUuid",
            "fullOSVersion",
            "fingerprint",
            "handledExceptionUuid",
            "install",
            "interactionHistory",
            "interactionDuration",
            "isFirstOccurrence",
            "memoryUsage",
            "modelNumber",
            "name",
            "networkErrorCode",
            "newRelicAgent",
            "memUsageMb",
            "requestErrorFingerprint",
            "occurrenceId",
            "timestamp",
            "occurrenceTimestamp",
            "parentProcessId",
            "processId",
            "processName",
            "processPath",
            "responseBody",
            "reportedTimestampMs",
            "requestUuid",
            "runTime",
            "sessionCrashed",
            "size",
            "upgradeFrom",
            "uuid",
            "vendorUUID",
            "sessionDuration"
        )

        val attributeGroups4 = mapOf(
            Pair("requestAttributes", arrayListOf("appBuild", "appVersion", "contentType", "errorType",
                "lastInteraction", "networkError", "requestDomain", "requestMethod", "requestPath", "requestUrl",
                "responseTime", "statusCode")),
            Pair("customAttributes", arrayListOf<String>()),
            Pair("deviceAttributes", arrayListOf("architecture", "deviceGroup", "deviceManufacturer", "deviceModel",
                "deviceName", "deviceType", "osBuild", "osMajorVersion", "osName", "osVersion",
                "platform", "platformVersion")),
            Pair("connectionAttributes", arrayListOf("carrier", "connectionType")),
            Pair("locationAttributes", arrayListOf("city", "countryCode", "regionCode")),
            Pair("additionalAttributes", arrayListOf("newRelicVersion", "sessionId", "timeSinceLoad")),
        )

        /**
         * Maps each group name to its preset keys; mapOf keeps insertion order, so the output
         * order is Request, Custom, Device, Connection, Location, Additional. The empty custom
         * list only marks that group's position, because its rows come from the input instead.
         */
        val shortAttributeGroups = mapOf(
            Pair("request", arrayListOf("appBuild", "appVersion", "bytesReceived", "bytesSent",
                "contentType", "errorType", "lastInteraction", "networkError", "requestDomain",
                "requestMethod", "requestPath", "requestUrl", "responseTime", "statusCode")),
            Pair("custom", arrayListOf<String>()),
            Pair("device", arrayListOf("deviceGroup", "deviceManufacturer", "deviceModel",
                "deviceName", "deviceType", "osMajorVersion", "osName", "osVersion", "platform")),
            Pair("connection", arrayListOf("asn","asnOwner","carrier", "connectionType")),
            Pair("location", arrayListOf("city", "countryCode", "regionCode")),
            Pair("additional", arrayListOf("appBuild", "deviceUuid", "newRelicVersion", "sessionId",
                "timeSinceLoad")),
        )

        /**
         * Added to the grouped keys when filtering, so none of these keys can show up under
         * Custom, and no preset group lists them either.
         */
        val excludedKeys = listOf<String>(
            "appName",
            "appId",
            "appVersionId",
            "category",
            "device",
            "exceptionAppBuildUuid",
            "fullOSVersion",
            "fingerprint",
            "handledExceptionUuid",
            "install",
            "interactionHistory",
            "interactionDuration",
            "isFirstOccurrence",
            "memoryUsage",
            "modelNumber",
            "name",
            "networkErrorCode",
            "newRelicAgent",
            "memUsageMb",
            "requestErrorFingerprint",
            "occurrenceId",
            "timestamp",
            "occurrenceTimestamp",
            "parentProcessId",
            "processId",
            "processName",
            "processPath",
            "responseBody",
            "reportedTimestampMs",
            "requestUuid",
            "runTime",
            "sessionCrashed",
            "size",
            "upgradeFrom",
            "uuid",
            "vendorUUID",
            "sessionDuration"
        )
    }

    /**
     * Example: with input (string, city), (string, myFlag) and (number, count), count is dropped
     * by type and city is removed because location lists it. Custom then shows only myFlag, while
     * every preset group still lists all of its preset keys, city included.
     */
    override fun groupAttributes(attributes: List<KeySetResult>): ArrayList<GroupBy> {

        val shortRequiredAttributes =
            attributes.filter { it.type == "string" } as ArrayList<KeySetResult>
        // A separate copy, so the removal below works on a list owned by this call.
        val myAttributes = ArrayList<KeySetResult>(shortRequiredAttributes)
        val finalAttributes = mutableListOf<GroupBy>()

        // Union of every preset group key and excludedKeys; any attribute whose key is in here can
        // never appear under Custom.
        val filterOutKeys = mutableListOf<String>()
        shortAttributeGroups.values.forEach {
            filterOutKeys.addAll(it)
        }
        filterOutKeys.addAll(excludedKeys)
        //Remove any other top level attributes from the default list of attributes
        val topLevelAttribs = myAttributes.filter { filterOutKeys.contains(it.key) }
        if (topLevelAttribs.isNotEmpty())
            myAttributes.removeAll(topLevelAttribs)

        shortAttributeGroups.entries.forEach { entry ->

            if (entry.key == "custom") {
                // With no leftovers, no Custom header is emitted at all, unlike the preset groups,
                // which always get one.
                if (myAttributes.isEmpty()) {
                    return@forEach
                }

                finalAttributes.add(
                    GroupBy(
                        prettyLabel = null,
                        keySet = KeySetResult(
                            type = "this is a header",
                            key = entry.key.replaceFirstChar {
                                // Capitalises only the first character under the default locale,
                                // so custom becomes Custom; any other characters are kept as they
                                // are.
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                        ),
                    )
                )

                // Leftover entries keep their original KeySetResult and their input order; only
                // the label is derived from the key.
                myAttributes.forEach {
                    finalAttributes.add(
                        GroupBy(
                            prettyLabel = it.key.camelCaseToLabel(),
                            keySet = it,
                        )
                    )
                }
                // Returns from this lambda only and moves on to the next group, so the preset-key
                // code below never runs for custom.
                return@forEach
            }

            finalAttributes.add(
                GroupBy(
                    prettyLabel = null,
                    keySet = KeySetResult(
                        type = "this is a header",
                        key = entry.key.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    ),
                )
            )

            // Rows are built fresh from the preset names with type string, so they appear even
            // when the input had no such attribute.
            entry.value.forEach {
                finalAttributes.add(
                    GroupBy(
                        prettyLabel = it.camelCaseToLabel(),
                        keySet = KeySetResult(
                            type = "string",
                            key = it
                        ),
                    )
                )
            }

        }

        return finalAttributes as ArrayList<GroupBy>
    }
}
