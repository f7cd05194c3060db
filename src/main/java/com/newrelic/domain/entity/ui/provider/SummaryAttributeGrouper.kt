/*
 * Builds GroupBy rows from attribute key results. String-typed attributes are kept, and any whose
 * key is in knownAttributeNames or in a preset group of attributeGroups5 is dropped. The groups
 * are then emitted in map order. Each preset group yields a header row plus one row per preset
 * key, whether or not that key was in the input. The final custom group lists the leftover input
 * attributes and is omitted when there are none.
 */
package com.newrelic.domain.entity.ui.provider

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import java.util.Locale

class SummaryAttributeGrouper : BaseEntityAttributeProvider() {

    companion object {
        val instance = SummaryAttributeGrouper()
        /**
         * Declaration order is the output order; custom comes last, so the leftover attributes
         * follow Other. Instead of a separate exclusion list, knownAttributeNames removes further
         * keys from Custom.
         */
        val attributeGroups5 = mapOf(
            Pair(
                "request", arrayListOf(
                    "appVersion", "contentType", "lastInteraction", "requestDomain",
                    "requestMethod", "requestPath", "requestUrl"
                )
            ),
            Pair(
                "device", arrayListOf(
                    "deviceGroup", "deviceManufacturer", "deviceModel",
                    "deviceType", "osMajorVersion", "osName", "osVersion", "platform"
                )
            ),
            Pair("connection", arrayListOf("carrier", "connectionType")),
            Pair("geography", arrayListOf("asn", "asnOwner", "city", "countryCode", "regionCode")),
            Pair("additional", arrayListOf("appBuild", "deviceUuid", "newRelicVersion", "sessionId")),
            Pair(
                "other", arrayListOf(
                    "accountName", "applicationName", "applicationVersion", "bundleId", "customAccountName",
                    "email", "entityGuid", "guid", "id", "lastDashboardGuid", "requestFingerprint", "trace.id",
                    "traceId", "userId", "username"
                )
            ),
            Pair("custom", arrayListOf<String>())
        )
    }


    /**
     * Example: for string attributes guid and myFlag, guid is removed because other lists it. If
     * myFlag is not in knownAttributeNames, it becomes the only row under a final Custom header.
     */
    override fun groupAttributes(attributes: List<KeySetResult>): ArrayList<GroupBy> {

        val shortRequiredAttributes =
            attributes.filter { it.type == "string" } as ArrayList<KeySetResult>
        // A copy, so the removal below changes only a list owned by this call.
        val myAttributes = ArrayList<KeySetResult>(shortRequiredAttributes)
        val finalAttributes = mutableListOf<GroupBy>()

        val filterOutKeys = mutableListOf<String>()
        // Collects every preset key; attributes with these keys are shown in their group and never
        // under Custom.
        attributeGroups5.values.forEach {
            filterOutKeys.addAll(it)
        }
        //Remove any other top level attributes from the default list of attributes
        val topLevelAttribs: List<KeySetResult> =
            myAttributes.filter { knownAttributeNames.contains(it.key) || filterOutKeys.contains(it.key) }
        if (topLevelAttribs.isNotEmpty())
            // Drops each string attribute whose key is in knownAttributeNames or in a group; only
            // the rest remain in myAttributes, for the custom group.
            myAttributes.removeAll(topLevelAttribs)

        attributeGroups5.entries.forEach { entry ->

            if (entry.key == "custom") {
                // No leftovers means no Custom header and no custom rows.
                if (myAttributes.isEmpty()) {
                    return@forEach
                }
                finalAttributes.add(
                    GroupBy(
                        prettyLabel = null,
                        keySet = KeySetResult(
                            type = "this is a header",
                            key = entry.key.replaceFirstChar {
                                // The first letter is title-cased under the default locale, so
                                // geography becomes Geography.
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                        ),
                    )
                )

                // The original KeySetResult objects are reused, in input order, with labels
                // derived from their keys.
                myAttributes.forEach {
                    finalAttributes.add(
                        GroupBy(
                            prettyLabel = it.key.camelCaseToLabel(),
                            keySet = it,
                        )
                    )
                }

                // Ends this group's lambda, so the preset-key code below does not run for custom.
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


            // Rows come from the preset names rather than the input, each with type string.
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
