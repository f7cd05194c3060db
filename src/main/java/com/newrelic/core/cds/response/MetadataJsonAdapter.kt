/*
 * Converts a Metadata object to and from a JSON object with 28 named properties, using Moshi. The
 * constructor fetches one delegate adapter per property type from the given Moshi instance, and
 * both directions pass every property through those delegates. fromJson notes in a bitmask which
 * properties the JSON held. When all 28 appeared it calls the Metadata constructor directly.
 * Otherwise it calls Kotlin's synthetic default-arguments constructor through reflection and keeps
 * it in constructorRef for later calls. toJson writes every property name in one fixed order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.newrelic.network.moshi.SingleToArray

/**
 * Stateless after construction apart from the lazily filled constructorRef, so one instance can
 * serve many reads and writes.
 */
class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    /**
     * Each name's position in this list is the index selectName returns. The when branches in
     * fromJson, the bit each branch clears and the order of the reflected constructor parameters
     * all follow these positions, so adding or moving a name means changing all of them together.
     */
    private val options: JsonReader.Options
    /**
     * One adapter serves every String property, not only beginTime. The field name passed with it
     * only labels Moshi's error message if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Uses the boxed java.lang.Long type, so beginTimeMillis and endTimeMillis can be read and
     * written as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?>
    /**
     * Reads contents as a list of JSON objects whose values keep whatever shape Moshi gives an Any
     * value.
     */
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?>
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?>
    /**
     * Built with the SingleToArray qualifier, so facet is handled by whatever adapter the Moshi
     * instance provides for that qualifier rather than the plain list adapter. The facets
     * property, a list of strings, does not use it.
     */
    private val nullableListOfFacetObjectAtSingleToArrayAdapter: JsonAdapter<List<FacetObject>?>
    /**
     * Boxed Integer type, so version may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?>
    /**
     * Only units_formatting uses this adapter, for reading and for writing.
     */
    private val nullableListOfNullableUnitFormatAdapter: JsonAdapter<List<UnitFormat?>?>

    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    init {
        options = JsonReader.Options.of(
            "beginTime",
            "beginTimeMillis",
            "endTime",
            "endTimeMillis",
            "contents",
            "eventType",
            "eventTypes",
            "guid",
            "messages",
            "facet",
            "facets",
            "since",
            "compareWith",
            "rawCompareWith",
            "rawSince",
            "rawUntil",
            "routerGuid",
            "until",
            "version",
            "function",
            "attribute",
            "units_formatting",
            "nrqlQuery",
            "account_name",
            "artifact_id",
            "entity_guid",
            "entityGuid",
            "root_artifact_id",
        )
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "beginTime")
        nullableLongAdapter =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "beginTimeMillis")
        nullableListOfMapOfStringNullableAnyAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    MutableMap::class.java,
                    String::class.java,
                    Any::class.java
                )
            ),
            emptySet(),
            "contents"
        )
        nullableListOfStringAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "eventTypes",
        )
        nullableListOfAnyAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, Any::class.java),
            emptySet(),
            "messages",
        )
        // The qualifier set holds a fresh SingleToArray instance. Moshi matches qualifiers by
        // annotation equality, so this finds the adapter registered for that annotation.
        nullableListOfFacetObjectAtSingleToArrayAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, FacetObject::class.java),
            kotlin.collections.setOf(SingleToArray()),
            "facet"
        )
        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "version",
        )
        nullableListOfNullableUnitFormatAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, UnitFormat::class.java),
            emptySet(),
            "units_formatting",
        )
    }

    /**
     * Expects the reader to be positioned at a JSON object, and fails in beginObject on any other
     * token. A JSON null therefore needs the adapter wrapped with nullSafe.
     */
    override fun fromJson(reader: JsonReader): Metadata? {
        // -1 has all 32 bits set. Each property found clears the bit at its options index:
        // beginTime clears bit 0 (0x1) and root_artifact_id clears bit 27 (0x8000000).
        var mask = -1
        // Every local starts as null, so a property absent from the JSON is passed as null. Its
        // still-set mask bit then tells the synthetic constructor to use Metadata's default
        // instead.
        var beginTime: String? = null
        var beginTimeMillis: Long? = null
        var endTime: String? = null
        var endTimeMillis: Long? = null
        var contents: List<Map<String, Any?>>? = null
        var eventType: String? = null
        var eventTypes: List<String>? = null
        var guid: String? = null
        var messages: List<Any>? = null
        var facet: List<FacetObject>? = null
        var facets: List<String>? = null
        var since: String? = null
        var compareWith: String? = null
        var rawCompareWith: String? = null
        var rawSince: String? = null
        var rawUntil: String? = null
        var routerGuid: String? = null
        var until: String? = null
        var version: Int? = null
        var function: String? = null
        var attribute: String? = null
        var units_formatting: List<UnitFormat?>? = null
        var nrqlQuery: String? = null
        var account_name: String? = null
        var artifact_id: String? = null
        var entity_guid: String? = null
        var entityGuid: String? = null
        var root_artifact_id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index from options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so it overrides Metadata's
                    // default with null. A repeated key overwrites the earlier value, and clearing
                    // its bit again changes nothing.
                    beginTime = nullableStringAdapter.fromJson(reader)
                    mask = 0x1.inv() and mask
                }

                1 -> {
                    beginTimeMillis = nullableLongAdapter.fromJson(reader)
                    mask = 0x2.inv() and mask
                }

                2 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask = 0x4.inv() and mask
                }

                3 -> {
                    endTimeMillis = nullableLongAdapter.fromJson(reader)
                    mask = 0x8.inv() and mask
                }

                4 -> {
                    contents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = 0x10.inv() and mask
                }

                5 -> {
                    eventType = nullableStringAdapter.fromJson(reader)
                    mask = 0x20.inv() and mask
                }

                6 -> {
                    eventTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask = 0x40.inv() and mask
                }

                7 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask = 0x80.inv() and mask
                }

                8 -> {
                    messages = nullableListOfAnyAdapter.fromJson(reader)
                    mask = 0x100.inv() and mask
                }

                9 -> {
                    // The qualified adapter decides which JSON shapes are accepted for facet. This
                    // branch only stores its result.
                    facet = nullableListOfFacetObjectAtSingleToArrayAdapter.fromJson(reader)
                    mask = 0x200.inv() and mask
                }

                10 -> {
                    facets = nullableListOfStringAdapter.fromJson(reader)
                    mask = 0x400.inv() and mask
                }

                11 -> {
                    since = nullableStringAdapter.fromJson(reader)
                    mask = 0x800.inv() and mask
                }

                12 -> {
                    compareWith = nullableStringAdapter.fromJson(reader)
                    mask = 0x1000.inv() and mask
                }

                13 -> {
                    rawCompareWith = nullableStringAdapter.fromJson(reader)
                    mask = 0x2000.inv() and mask
                }

                14 -> {
                    rawSince = nullableStringAdapter.fromJson(reader)
                    mask = 0x4000.inv() and mask
                }

                15 -> {
                    rawUntil = nullableStringAdapter.fromJson(reader)
                    mask = 0x8000.inv() and mask
                }

                16 -> {
                    routerGuid = nullableStringAdapter.fromJson(reader)
                    mask = 0x10000.inv() and mask
                }

                17 -> {
                    until = nullableStringAdapter.fromJson(reader)
                    mask = 0x20000.inv() and mask
                }

                18 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask = 0x40000.inv() and mask
                }

                19 -> {
                    function = nullableStringAdapter.fromJson(reader)
                    mask = 0x80000.inv() and mask
                }

                20 -> {
                    attribute = nullableStringAdapter.fromJson(reader)
                    mask = 0x100000.inv() and mask
                }

                21 -> {
                    units_formatting = nullableListOfNullableUnitFormatAdapter.fromJson(reader)
                    mask = 0x200000.inv() and mask
                }

                22 -> {
                    nrqlQuery = nullableStringAdapter.fromJson(reader)
                    mask = 0x400000.inv() and mask
                }

                23 -> {
                    account_name = nullableStringAdapter.fromJson(reader)
                    mask = 0x800000.inv() and mask
                }

                24 -> {
                    artifact_id = nullableStringAdapter.fromJson(reader)
                    mask = 0x1000000.inv() and mask
                }

                25 -> {
                    entity_guid = nullableStringAdapter.fromJson(reader)
                    mask = 0x2000000.inv() and mask
                }

                26 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask = 0x4000000.inv() and mask
                }

                27 -> {
                    root_artifact_id = nullableStringAdapter.fromJson(reader)
                    mask = 0x8000000.inv() and mask
                }

                -1 -> {
                    // An unknown key is dropped together with its entire value, including any
                    // nested object or array, so extra server fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. Anything after the object is left for the caller.
        reader.endObject()
        // Every cleared bit marks a property read from JSON; when all are set, no defaults are needed.
        return if (mask == -0x10000000) {
            // -0x10000000 is 0xF0000000: bits 0 to 27 are cleared by the 28 properties and the top
            // 4 bits are never touched. Reaching this call means every property came from the
            // JSON, so no defaults apply.
            Metadata(
                beginTime = beginTime,
                beginTimeMillis = beginTimeMillis,
                endTime = endTime,
                endTimeMillis = endTimeMillis,
                contents = (contents as List<Map<String, Any>>?),
                eventType = eventType,
                eventTypes = eventTypes,
                guid = guid,
                messages = messages,
                facet = facet,
                facets = facets,
                since = since,
                compareWith = compareWith,
                rawCompareWith = rawCompareWith,
                rawSince = rawSince,
                rawUntil = rawUntil,
                routerGuid = routerGuid,
                until = until,
                version = version,
                function = function,
                attribute = attribute,
                units_formatting = units_formatting,
                nrqlQuery = nrqlQuery,
                account_name = account_name,
                artifact_id = artifact_id,
                entity_guid = entity_guid,
                entityGuid = entityGuid,
                root_artifact_id = root_artifact_id,
            )
        } else {
            // Example: JSON holding only guid leaves mask 0xFFFFFF7F, with only bit 7 cleared, and
            // this path runs. The classes listed must match the erased parameter types of
            // Metadata's constructor exactly: java.util.List for lists, boxed Long and Integer for
            // nullable numbers, then primitive int for the mask and the marker class. Any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef ?: Metadata::class.java.getDeclaredConstructor(
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                MutableList::class.java,
                String::class.java,
                MutableList::class.java,
                String::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments follow constructor order. For every parameter whose mask bit is still set,
            // the synthetic constructor ignores the passed null and evaluates Metadata's default.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                beginTime,
                beginTimeMillis,
                endTime,
                endTimeMillis,
                contents,
                eventType,
                eventTypes,
                guid,
                messages,
                facet,
                facets,
                since,
                compareWith,
                rawCompareWith,
                rawSince,
                rawUntil,
                routerGuid,
                until,
                version,
                function,
                attribute,
                units_formatting,
                nrqlQuery,
                account_name,
                artifact_id,
                entity_guid,
                entityGuid,
                root_artifact_id,
                mask,
                null
            )
        }
    }

    /**
     * Writes the 28 names in the same order as options. Each value goes through the same delegate
     * that reads it, so facet stays in its qualified form and version in boxed form.
     */
    override fun toJson(writer: JsonWriter, value: Metadata?) {
        // Rejects a null Metadata, since a null value cannot be written as an object here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written whether or not its value is null. Each null value goes to
        // its adapter like any other value.
        writer.beginObject()
        writer.name("beginTime")
        nullableStringAdapter.toJson(writer, value.beginTime)
        writer.name("beginTimeMillis")
        nullableLongAdapter.toJson(writer, value.beginTimeMillis)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value.endTime)
        writer.name("endTimeMillis")
        nullableLongAdapter.toJson(writer, value.endTimeMillis)
        writer.name("contents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value.contents)
        writer.name("eventType")
        nullableStringAdapter.toJson(writer, value.eventType)
        writer.name("eventTypes")
        nullableListOfStringAdapter.toJson(writer, value.eventTypes)
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value.guid)
        writer.name("messages")
        nullableListOfAnyAdapter.toJson(writer, value.messages)
        writer.name("facet")
        // Uses the qualified adapter, so facet is written in the form that adapter produces, which
        // fromJson reads back through the same adapter.
        nullableListOfFacetObjectAtSingleToArrayAdapter.toJson(writer, value.facet)
        writer.name("facets")
        nullableListOfStringAdapter.toJson(writer, value.facets)
        writer.name("since")
        nullableStringAdapter.toJson(writer, value.since)
        writer.name("compareWith")
        nullableStringAdapter.toJson(writer, value.compareWith)
        writer.name("rawCompareWith")
        nullableStringAdapter.toJson(writer, value.rawCompareWith)
        writer.name("rawSince")
        nullableStringAdapter.toJson(writer, value.rawSince)
        writer.name("rawUntil")
        nullableStringAdapter.toJson(writer, value.rawUntil)
        writer.name("routerGuid")
        nullableStringAdapter.toJson(writer, value.routerGuid)
        writer.name("until")
        nullableStringAdapter.toJson(writer, value.until)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value.version)
        writer.name("function")
        nullableStringAdapter.toJson(writer, value.function)
        writer.name("attribute")
        nullableStringAdapter.toJson(writer, value.attribute)
        writer.name("units_formatting")
        nullableListOfNullableUnitFormatAdapter.toJson(writer, value.units_formatting)
        writer.name("nrqlQuery")
        nullableStringAdapter.toJson(writer, value.nrqlQuery)
        writer.name("account_name")
        nullableStringAdapter.toJson(writer, value.account_name)
        writer.name("artifact_id")
        nullableStringAdapter.toJson(writer, value.artifact_id)
        writer.name("entity_guid")
        nullableStringAdapter.toJson(writer, value.entity_guid)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value.entityGuid)
        writer.name("root_artifact_id")
        nullableStringAdapter.toJson(writer, value.root_artifact_id)
        writer.endObject()
    }

    /**
     * The capacity 30 equals the length of "GeneratedJsonAdapter(Metadata)": 20 characters plus
     * 10.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Metadata)") }
}
