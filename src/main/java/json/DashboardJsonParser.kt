package json

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Variable

/**
 * Reads the variables of a dashboard's details JSON (data.actor.entity.variables): [Parsed.values]
 * holds each variable's options, [Parsed.filters] its picked values (the defaults), as the classic
 * detail fills the variables' state holder. NRQL options are left to the options loader.
 */
object DashboardJsonParser {
    class Parsed(val values: Map<Variable, List<Any?>>, val filters: Map<Variable, List<Any?>>)

    fun parse(json: JsonObject): Parsed {
        val array = json.getAsJsonObject("data")?.getAsJsonObject("actor")?.getAsJsonObject("entity")
            ?.getAsJsonArray("variables") ?: JsonArray()
        val values = LinkedHashMap<Variable, List<Any?>>()
        val filters = LinkedHashMap<Variable, List<Any?>>()
        for (variable in Gson().fromJson(array, Array<Variable>::class.java)) {
            val defaults = variable.defaultValues?.map { it.value.string } ?: emptyList()
            val options: List<Any?> = when (variable.type) {
                "ENUM" -> variable.items?.map { it.value } ?: emptyList()
                "STRING" -> defaults
                else -> emptyList()
            }
            // Multi-select variables offer "*" first; a "*" default picks every option.
            values[variable] = if (variable.isMultiSelection == true) listOf("*") + options else options
            filters[variable] = if ("*" in defaults) values[variable] ?: emptyList() else defaults
        }
        return Parsed(values, filters)
    }
}
