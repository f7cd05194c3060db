/*
 * Reads and writes the JSON object for a widget's raw NRQL query configuration, which has two
 * optional string fields, accountId and query. fromJson matches each key against the options table
 * and decodes every value with one shared nullable-string adapter. It keeps a bit mask of which
 * fields were read, and uses the plain constructor only when both arrived; otherwise a cached
 * synthetic constructor fills in the declared defaults.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_Page_Widget_RawConfiguration_NrqlQueryJsonAdapter(moshi: Moshi) : JsonAdapter<DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery>() {
    /**
     * The order matters: selectName returns 0 for accountId and 1 for query, and the when branches
     * in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "query")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountId")

    override fun toString(): String = buildString(127) { append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery").append(')') }

    /**
     * Holds the defaults constructor after its first reflective lookup, so later objects with
     * missing fields reuse it; volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef:
        Constructor<DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery>? = null

    override fun fromJson(reader: JsonReader): DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery? {
        var accountId: String? = null
        var query: String? = null
        // A set bit means that parameter was not seen: bit 0 is accountId and bit 1 is query.
        // Starting at -1 marks every parameter as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                    // A key present with an explicit JSON null still clears its bit, so null is
                    // passed to the constructor instead of the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, the value left once both keys were read. If
        // only query came, mask0 is 0xfffffffd and the else branch runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery(
                accountId = accountId,
                query = query,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery::class.java
                    .getDeclaredConstructor(
                        String::class.java,
						String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The synthetic constructor uses a default for each parameter whose bit in mask0 is
            // still set, and takes null for the marker argument.
            return localConstructor.newInstance(
                 /* accountId = */ accountId,
                 /* query = */ query
,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . RawConfiguration . NrqlQuery?) {
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
