/*
 * Reads and writes a Variable, whose JSON has eight keys. "name" is required and non-null; the
 * other seven are nullable, and a bit mask records which of them were seen. After reading,
 * fromJson calls the regular constructor when all seven tracked keys were present. Otherwise it
 * passes the mask to a reflective constructor, so that absent keys take the class defaults; that
 * constructor is looked up once and kept in constructorRef. toJson writes all eight keys in a
 * fixed order, each through the same adapter used to read it.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedDashboardQuery_Response_Data_Actor_Entity_VariableJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable>() {
    @Volatile
    private var constructorRef: Constructor<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable>? = null

    /**
     * The order of this list fixes the indexes selectName returns, from 0 for "defaultValues" to 7
     * for "type"; reordering it means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultValues",
        "isMultiSelection", "items", "name", "nrqlQuery", "replacementStrategy", "title",
            "type")

    private val nullableListOfDefaultValueAdapter:
            JsonAdapter<List<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue::class.java),
                    emptySet(), "defaultValues")

    /**
     * Shared by isMultiSelection and replacementStrategy, so both accept a JSON value of any type,
     * including null.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
            emptySet(), "isMultiSelection")

    private val nullableListOfItemAdapter:
            JsonAdapter<List<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item::class.java),
                    emptySet(), "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableNrqlQueryAdapter:
            JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery?> =
            moshi.adapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery::class.java,
                    emptySet(), "nrqlQuery")

    /**
     * Shared by title and type; both may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response.Data.Actor.Entity.Variable {
        // Starts with every bit set, and each tracked key clears its bit when read, so a bit still
        // set means the key was absent. The bits are 1 defaultValues, 2 isMultiSelection, 4 items,
        // 0x10 nrqlQuery, 0x20 replacementStrategy, 0x40 title and 0x80 type; bit 8, at name's
        // position, is never cleared.
        var mask0 = -1
        var defaultValues: List<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.DefaultValue>?
                = null
        var isMultiSelection: Any? = null
        var items: List<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.Item>? = null
        var name: String? = null
        var nrqlQuery: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery? = null
        var replacementStrategy: Any? = null
        var title: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    defaultValues = nullableListOfDefaultValueAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept instead of being replaced by a default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isMultiSelection = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    items = nullableListOfItemAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                // name is not tracked in the mask: an explicit null throws here, and an absent key
                // throws when the object is built.
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                4 -> {
                    nrqlQuery = nullableNrqlQueryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    replacementStrategy = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -248 is -1 with bits 1, 2, 4, 0x10, 0x20, 0x40 and 0x80 cleared (they sum to 247), which
        // means every tracked key appeared. For example, if only "title" was missing, mask0 is
        // -248 + 0x40 = -184 and the reflective path below runs instead.
        if (mask0 == -248) {
            // Every property that has a default value was present in the JSON.
            return DetailedDashboardQuery.Response.Data.Actor.Entity.Variable(
                defaultValues = defaultValues,
                isMultiSelection = isMultiSelection,
                items = items,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                nrqlQuery = nrqlQuery,
                replacementStrategy = replacementStrategy,
                title = title,
                type = type
            )
        }
        // Some properties were absent: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable> =
                constructorRef ?: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable::class.java
                        .getDeclaredConstructor(List::class.java, Any::class.java, List::class.java,
                                String::class.java,
                                DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery::class.java,
                                Any::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // Arguments follow the declared parameter order, then the mask and a null marker; the
        // constructor uses defaults for the parameters whose bits are still set. name is still
        // checked first, so a missing name fails on this path too.
        return localConstructor.newInstance(
            defaultValues,
            isMultiSelection,
            items,
            name ?: throw Util.missingProperty("name", "name", reader),
            nrqlQuery,
            replacementStrategy,
            title,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable?) {
        // A null Variable throws here; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, even those fromJson would have defaulted. Whether null-valued keys
        // appear in the output depends on the writer's serializeNulls setting.
        writer.name("defaultValues")
        nullableListOfDefaultValueAdapter.toJson(writer, value_.defaultValues)
        writer.name("isMultiSelection")
        nullableAnyAdapter.toJson(writer, value_.isMultiSelection)
        writer.name("items")
        nullableListOfItemAdapter.toJson(writer, value_.items)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nrqlQuery")
        nullableNrqlQueryAdapter.toJson(writer, value_.nrqlQuery)
        writer.name("replacementStrategy")
        nullableAnyAdapter.toJson(writer, value_.replacementStrategy)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(80, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable)")
}
