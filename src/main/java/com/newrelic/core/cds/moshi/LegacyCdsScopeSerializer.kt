/*
 * Serializes a request-side CdsScope into a JsonObject with a single list. When hosts has entries,
 * the list holds the fourth component of each entry and the method returns at once. Otherwise the
 * list holds the second component of each real_agent_ids entry. With neither, the result is {}.
 */
package com.newrelic.core.cds.moshi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.newrelic.core.cds.request.CdsScope
import java.lang.reflect.Type

class LegacyCdsScopeSerializer : JsonSerializer<Any> {
    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val scope = src as CdsScope
        val serializedScope = JsonObject()
        val serializedScopeArray = JsonArray()

        scope.hosts?.let {
            if (it.size > 0) {
                for (hosts in it) {
                    // component4 and component2 are data-class destructuring functions, so they
                    // follow the order of the entry's declared constructor properties.
                    serializedScopeArray.add(hosts.component4())
                }
                serializedScope.add("hosts", serializedScopeArray)
                return serializedScope
            }
        }

        scope.real_agent_ids?.let {
            if (it.size > 0) {
                for (id in it) {
                    serializedScopeArray.add(id.component2())
                }
                serializedScope.add("real_agent_ids", serializedScopeArray)
            }
        }

        return serializedScope
    }
}
