/*
 * Converts UiTemplate.Template to and from a JSON object with six optional keys: accountId,
 * description, guid, name, pages and permissions. accountId and name are read as strings, pages as
 * a list of Page objects through Moshi's list adapter, and description, guid and permissions as
 * untyped values through the Any adapter. Each key found clears its bit in mask0. With all six
 * present the constructor is called directly; otherwise the reflective defaults constructor,
 * cached in constructorRef, fills the absent fields with the class's defaults. Writing emits all
 * six keys in the order of options.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_UiTemplate_TemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template>() {
    /**
     * The position of each name here is the index selectName returns, and both the when branches
     * and mask bits 0 to 5 follow the same order, so inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
        "description",
        "guid",
        "name",
        "pages",
        "permissions")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountId")

    /**
     * One Any adapter is shared by description, guid and permissions. With a plain Moshi setup it
     * yields maps, lists, strings, doubles, booleans or null depending on the JSON, so callers
     * must check the runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "description")

    /**
     * Elements are read by the Page adapter Moshi supplies, and the declared type allows null
     * entries in the list.
     */
    private val nullableListOfNullablePageAdapter: JsonAdapter<List<ResponseEntity.UiTemplate.Template.Page?>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
            ResponseEntity.UiTemplate.Template.Page::class.java), emptySet(), "pages")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template>? = null

    override fun toString(): String =
        StringTable.get(56, "GeneratedJsonAdapter(ResponseEntity.UiTemplate.Template)")

    override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate.Template {
        var accountId: String? = null
        var description: Any? = null
        var guid: Any? = null
        var name: String? = null
        var pages: List<ResponseEntity.UiTemplate.Template.Page?>? = null
        var permissions: Any? = null
        // Bits 0 to 5 stand for the six keys in options order, and clearing all of them from -1
        // gives 0xffffffc0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    guid = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    pages = nullableListOfNullablePageAdapter.fromJson(reader)
                    // pages clears bit 4 (0xffffffef), and permissions below clears bit 5
                    // (0xffffffdf).
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    permissions = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only accountId and name clears bits 0 and 3, leaving 0xfffffff6,
        // so description, guid, pages and permissions get their defaults through the reflective
        // path.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseEntity.UiTemplate.Template(
                accountId = accountId,
                description = description,
                guid = guid,
                name = name,
                pages = pages,
                permissions = permissions
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template> =
                this.constructorRef ?: ResponseEntity.UiTemplate.Template::class.java.getDeclaredConstructor(
                String::class.java, Any::class.java, Any::class.java, String::class.java,
                List::class.java, Any::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
        // The six field arguments come in declaration order, then the mask, then null for the
        // marker parameter. Arguments that do not match the getDeclaredConstructor types above
        // would make newInstance throw at run time.
        return localConstructor.newInstance(
            accountId,
            description,
            guid,
            name,
            pages,
            permissions,
            mask0,
            null
        )
    }

    /**
     * Null fields are passed to their adapters rather than left out, so all six names are always
     * handed to the writer.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseEntity.UiTemplate.Template?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("description")
        nullableAnyAdapter.toJson(writer, value_.description)
        writer.name("guid")
        nullableAnyAdapter.toJson(writer, value_.guid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("pages")
        nullableListOfNullablePageAdapter.toJson(writer, value_.pages)
        writer.name("permissions")
        nullableAnyAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }
}
