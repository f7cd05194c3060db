package app.incident.chart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads the JSON text that incident rows carry in their attributes: the title and description
 * (a JSON array whose first element is the text), the entity ({"id","name","type"}) and the
 * accumulations object (the payload's key/value pairs).
 */
class AlertIncidentSource(moshi: Moshi) {

    private val stringArrayAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * The first element of a JSON array of strings; text that is no array is returned as it is.
     */
    fun text(json: String?): String? = json?.let {
        try {
            stringArrayAdapter.fromJson(it)?.firstOrNull()
        } catch (e: Exception) {
            it
        }
    }

    /**
     * The entity's id, name and type, or null when the text holds no entity.
     */
    fun entity(json: String?): Triple<String?, String?, String?>? = json?.let {
        try {
            val value = mapAdapter.fromJson(it) ?: return null
            Triple(value["id"]?.toString(), value["name"]?.toString(), value["type"]?.toString())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The accumulations object as key/value pairs in its own order; array values are joined with
     * ", ".
     */
    fun accumulations(json: String?): List<Pair<String, String>>? = json?.let {
        try {
            mapAdapter.fromJson(it)?.map { (key, value) ->
                key to when (value) {
                    is List<*> -> value.joinToString(", ")
                    else -> value?.toString().orEmpty()
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
