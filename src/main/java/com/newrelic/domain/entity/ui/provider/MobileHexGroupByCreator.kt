/*
 * Builds the group-by option list for mobile handled exceptions, in the same header-and-options
 * shape as the crash variant. The handledException group comes first, followed by the inherited
 * attributeGroups merged into it. Unmatched string attributes form a custom section only when that
 * merged map has a "custom" key.
 */
package com.newrelic.domain.entity.ui.provider

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import java.util.Locale

object MobileHexGroupByCreator : BaseEntityAttributeProvider() {

    val defaultKeys = knownAttributeNames

    /**
     * Built lazily on first access from the handledException list followed by attributeGroups,
     * where a matching key from attributeGroups replaces the earlier list.
     */
    val attributesAdapterMap by lazy {
        mutableMapOf<String, List<String>>(
            "handledException" to arrayListOf(
                "appBuild",
                "appVersion",
                "exceptionCause",
                "exceptionLocationClass",
                "exceptionLocation",
                "exceptionMessage",
                "exceptionName",
                "exceptionLocationMethod",
                "exceptionLocationFile",
                "exceptionLocationLine",
                "lastInteraction"
            )
        ).apply {
            putAll(attributeGroups)
        }
    }

    /**
     * Mutable because each groupAttributes call merges attributeGroups into it.
     */
    private val handledExceptionAttributes = mutableMapOf<String, List<String>>(
        "handledException" to arrayListOf(
            "appBuild",
            "appVersion",
            "exceptionCause",
            "exceptionLocationClass",
            "exceptionLocation",
            "exceptionMessage",
            "exceptionName",
            "exceptionLocationMethod",
            "exceptionLocationFile",
            "exceptionLocationLine",
            "lastInteraction"
        )
    )

    /**
     * Builds header-separated group-by options; string attributes not in any known group
     * are listed under the custom section.
     */
    override fun groupAttributes(attributes: List<KeySetResult>): ArrayList<GroupBy> {
        // A repeated putAll only overwrites existing keys, which keep their insertion position, so
        // handledException stays first across calls.
        handledExceptionAttributes.putAll(attributeGroups)

        // Non-string attributes are discarded before any matching.
        val list = ArrayList<KeySetResult>(attributes.filter { it.type == "string" })
        val appManualGroups3 = ArrayList<GroupBy>()

        val knownAttributes = mutableListOf<String>()
        for (analytics in handledExceptionAttributes.entries) {
            val value = analytics.value
            knownAttributes.addAll(value)
        }
        knownAttributes.addAll(knownAttributeNames)

        // Any incoming key found in a fixed group or in knownAttributeNames is removed; what
        // remains is listed under the custom header.
        val attrs = list.filter { knownAttributes.contains(it.key) }
        if (attrs.isNotEmpty()) {
            list.removeAll(attrs)
        }

        for (analytics in handledExceptionAttributes.entries) {
            if (analytics.key == "custom") {
                if (list.isNotEmpty()) {
                    // The header key is the group name with its first letter titlecased by the
                    // default locale, so "handledException" becomes "HandledException".
                    val headerGroup = GroupBy(keySet = KeySetResult(type = "this is a header", key = analytics.key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                    // add title
                    appManualGroups3.add(headerGroup)
                    for (keyPath in list) {
                        val camelCaseToLabel = keyPath.key.camelCaseToLabel()
                        val option = GroupBy(prettyLabel = camelCaseToLabel, keySet = keyPath)
                        appManualGroups3.add(option)
                    }
                }
            } else {
                val headerGroup = GroupBy(keySet = KeySetResult(type = "this is a header", key = analytics.key.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }))
                // add title.
                appManualGroups3.add(headerGroup)
                val subList = analytics.value
                // Every fixed key is emitted as a string option, even if it is absent from the
                // input.
                for (keyPath in subList) {
                    val camelCaseToLabel = keyPath.camelCaseToLabel()
                    val keySet = KeySetResult(type = "string", key = keyPath)
                    val option = GroupBy(prettyLabel = camelCaseToLabel, keySet = keySet)
                    appManualGroups3.add(option)
                }
            }
        }

        return appManualGroups3
    }
}
