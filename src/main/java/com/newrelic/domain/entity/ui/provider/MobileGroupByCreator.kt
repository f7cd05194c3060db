/*
 * Turns the attribute keys returned for a mobile crash query into a flat list of group-by options
 * split by header rows. The fixed groups from attributeGroups3 are always emitted in map order.
 * Incoming string attributes that match no known name are gathered under a Custom header, placed
 * where the empty "custom" entry sits.
 */
package com.newrelic.domain.entity.ui.provider

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import java.util.Locale

object MobileGroupByCreator : BaseEntityAttributeProvider() {

    /**
     * Exposes the inherited knownAttributeNames list under another name.
     */
    val defaultKeys = knownAttributeNames

    /**
     * Map order sets the section order. The empty "custom" entry only marks where leftover
     * attributes go, and appBuild sits in both crash and additional, so it is listed twice.
     */
    private val attributeGroups3: Map<String, List<String>> = mapOf(
        "crash" to arrayListOf(
            "appBuild",
            "appVersion",
            "crashLocation",
            "crashLocationFile",
            "crashLocationClass",
            "crashLocationMethod",
            "crashLocationLineNumber",
            "crashException",
            "crashMessage",
            "lastInteraction",
            "sessionDuration"
        ),
        "custom" to mutableListOf(),
        "device" to arrayListOf(
            "architecture",
            "deviceGroup",
            "deviceManufacturer",
            "deviceModel",
            "deviceName",
            "deviceType",
            "orientation",
            "osBuild",
            "osName",
            "osMajorVersion",
            "osVersion",
            "platform",
            "platformVersion",
            "screenResolution"
        ),
        "connection" to arrayListOf("asn", "asnOwner", "carrier", "networkStatus", "connectionType"),
        "location" to arrayListOf("city", "countryCode", "regionCode"),
        "additional" to arrayListOf(
            "appImageUuid",
            "appBuild",
            "bundleId",
            "crashFingerprint",
            "deviceUuid",
            "diskAvailable",
            "newRelicVersion",
            "processId",
            "sessionId",
            "symbolicated",
            "timeSinceLastInteraction",
            "userImageUuids",
            "timeSinceLoad"
        )
    )

    /**
     * Builds header-separated group-by options; string attributes not in any known group
     * are listed under the custom section.
     */
    override fun groupAttributes(attributes: List<KeySetResult>): ArrayList<GroupBy> {
        // Attributes of any type other than "string" are dropped before grouping.
        val list = ArrayList(attributes.filter { it.type == "string" })
        val appManualGroups3 = ArrayList<GroupBy>()

        val knownAttributes = mutableListOf<String>()
        for (analytics in attributeGroups3.entries) {
            val value = analytics.value
            knownAttributes.addAll(value)
        }
        knownAttributes.addAll(knownAttributeNames)

        // Whatever survives this removal becomes the custom section: for input appBuild and myTag,
        // appBuild is known and removed, leaving only myTag.
        val attrs = list.filter { knownAttributes.contains(it.key) }
        if (attrs.isNotEmpty()) {
            list.removeAll(attrs)
        }

        for (analytics in attributeGroups3.entries) {
            if (analytics.key == "custom") {
                if (list.isNotEmpty()) {
                    // Header rows are told apart by the type "this is a header"; the key is the
                    // group name with its first letter titlecased, so "custom" becomes "Custom".
                    val headerGroup = GroupBy(keySet = KeySetResult(type = "this is a header", key = analytics.key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                    // add title.
                    appManualGroups3.add(headerGroup)
                    for (keyPath in list) {
                        val camelCaseToLabel = keyPath.key.camelCaseToLabel()
                        val option = GroupBy(prettyLabel = camelCaseToLabel, keySet = keyPath)
                        appManualGroups3.add(option)
                    }
                }
            } else {
                // Fixed sections are emitted in full whether or not the incoming attributes
                // contain their keys.
                val headerGroup = GroupBy(keySet = KeySetResult(type = "this is a header", key = analytics.key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                // add title.
                appManualGroups3.add(headerGroup)
                val subList = analytics.value
                for (keyPath in subList) {
                    val camelCaseToLabel = keyPath.camelCaseToLabel()
                    // A fresh string key set is built here because these keys come from the fixed
                    // lists, not from the input.
                    val keySet = KeySetResult(type = "string", key = keyPath)
                    val option = GroupBy(prettyLabel = camelCaseToLabel, keySet = keySet)
                    appManualGroups3.add(option)
                }
            }
        }

        return appManualGroups3
    }
}
