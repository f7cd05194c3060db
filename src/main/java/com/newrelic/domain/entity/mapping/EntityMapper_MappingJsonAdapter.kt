/*
 * Reads and writes EntityMapper.Mapping as a JSON object with eight string-valued keys. fromJson
 * keeps each field in a local variable and skips keys it does not know. It then builds the Mapping
 * and throws if category, displayName, domain or type is JSON null or missing. toJson writes all
 * eight keys in one fixed order and sends the four optional fields through the nullable adapter.
 */
package com.newrelic.domain.entity.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityMapper_MappingJsonAdapter(moshi: Moshi) : JsonAdapter<EntityMapper.Mapping>() {
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(EntityMapper.Mapping)") }

    /**
     * A key's position in this list is the index that selectName returns and that the when
     * branches in fromJson match on, so reordering keys means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "displayName", "displayNamePlural", "domain", "domainName", "showInExplorer", "type", "icon")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "category")
    /**
     * Same String type as stringAdapter, but used for the four optional fields, where a JSON null
     * is stored as null instead of causing a throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayNamePlural")

    override fun fromJson(reader: JsonReader): EntityMapper.Mapping {
        var category: String? = null
        var displayName: String? = null
        var displayNamePlural: String? = null
        var domain: String? = null
        var domainName: String? = null
        var showInExplorer: String? = null
        var type: String? = null
        var icon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws at once with that field's name, before
                // the missing-property checks after the loop run.
                0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)

                1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)

                // If a key appears twice, each branch simply reassigns its variable, so the last
                // value wins.
                2 -> displayNamePlural = nullableStringAdapter.fromJson(reader)
                3 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain", reader)

                4 -> domainName = nullableStringAdapter.fromJson(reader)
                5 -> showInExplorer = nullableStringAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                7 -> icon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required field that is still null here never appeared in the object, because an
        // explicit null already threw inside the loop.
        return EntityMapper.Mapping(
            category = category ?: throw Util.missingProperty("category", "category", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            displayNamePlural = displayNamePlural,
            domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
            domainName = domainName,
            showInExplorer = showInExplorer,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            icon = icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: EntityMapper.Mapping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as in options, with required fields going through
        // stringAdapter.
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("displayNamePlural")
        nullableStringAdapter.toJson(writer, value_.displayNamePlural)
        writer.name("domain")
        stringAdapter.toJson(writer, value_.domain)
        writer.name("domainName")
        nullableStringAdapter.toJson(writer, value_.domainName)
        writer.name("showInExplorer")
        nullableStringAdapter.toJson(writer, value_.showInExplorer)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
