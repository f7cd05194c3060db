/*
 * Gson serializer that writes a Scope as a JSON object holding one array of agent identifiers,
 * under either hosts or real_agent_ids.
 */
package com.pribeto.basenetwork.converters

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.pribeto.basemodels.Scope
import java.lang.reflect.Type

// Serializes scope
class CdsScopeSerializer : JsonSerializer<Scope> {
    override fun serialize(src: Scope, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        val agents = JsonArray()

        // Hosts win: when hosts is non-empty, real_agent_ids is ignored even if it is set. When
        // both are null or empty, the result is the empty object {}.
        if(src.hosts?.isNotEmpty() == true) {
            for (agent in src.hosts) {
                agents.add(agent.host)
            }
            jsonObject.add("hosts", agents)
        } else if(src.real_agent_ids?.isNotEmpty() == true) {
            for (agent in src.real_agent_ids) {
                agents.add(agent.id)
            }
            jsonObject.add("real_agent_ids", agents)
        }

        return jsonObject
    }

}
