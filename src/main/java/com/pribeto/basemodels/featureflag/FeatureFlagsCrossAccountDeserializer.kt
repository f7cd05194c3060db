/*
 * Builds FeatureFlagsCrossAccount from a JSON object for Gson, keeping only members whose keys
 * start with "FeatureFlag" and decoding each value as FeatureFlagData through the context.
 */
package com.pribeto.basemodels.featureflag

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FeatureFlagsCrossAccountDeserializer : JsonDeserializer<FeatureFlagsCrossAccount> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FeatureFlagsCrossAccount {
        val flags = mutableMapOf<String, FeatureFlagData>()

        // A null element yields an empty map, while a non-object element makes asJsonObject throw.
        json?.asJsonObject?.entrySet()?.forEach { (key, value) ->
            if (key.startsWith("FeatureFlag")) {
                val flagData = context?.deserialize<FeatureFlagData>(value, FeatureFlagData::class.java)
                // Null results are skipped, and each key keeps its full name, such as
                // "FeatureFlagX".
                flagData?.let { flags[key] = it }
            }
        }

        return FeatureFlagsCrossAccount(flags)
    }
}
