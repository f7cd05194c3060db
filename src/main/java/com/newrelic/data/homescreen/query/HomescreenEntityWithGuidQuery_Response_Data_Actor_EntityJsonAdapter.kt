/*
 * Converts between a JSON object and HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity,
 * which has thirteen members: a Long, a Boolean, two lists and nine strings. The five adapters
 * from Moshi are shared across these members by type, so one String adapter serves all nine string
 * fields. fromJson maps each name through options to a branch that stores the value and clears
 * that member's bit in mask0. toJson writes all thirteen names in the same order as options. If
 * any member is missing, construction goes through a cached defaults constructor.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntityWithGuidQuery_Response_Data_Actor_EntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity>() {
    /**
     * Index order here fixes each member's branch number and its mask bit: member n clears bit n,
     * so accountId uses 0x1 and agentInstallType uses 0x1000. Reordering or inserting a name means
     * renumbering the when branches and the bit constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity",
            "domain", "entityType", "guid", "name", "reporting", "summaryMetrics", "tags", "type",
            "language", "applicationId", "agentInstallType")

    /**
     * Long::class.javaObjectType asks for the boxed Long, so a JSON null is read as null instead
     * of failing as a primitive long adapter would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "accountId")

    /**
     * The label names alertSeverity only; the same adapter decodes every string member.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "alertSeverity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

    private val nullableListOfSummaryMetricAdapter:
            JsonAdapter<List<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric::class.java),
            emptySet(), "summaryMetrics")

    private val nullableListOfTagAdapter:
            JsonAdapter<List<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.Tag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.Tag::class.java), emptySet(),
            "tags")

    @Volatile
    private var constructorRef: Constructor<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity>? = null

    /**
     * All locals start null, so a member absent from the JSON stays null until the constructor
     * decides, via mask0, whether to substitute a default.
     */
    override fun fromJson(reader: JsonReader): HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity {
        var accountId: Long? = null
        var alertSeverity: String? = null
        var domain: String? = null
        var entityType: String? = null
        var guid: String? = null
        var name: String? = null
        var reporting: Boolean? = null
        var summaryMetrics:
                List<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric>? = null
        var tags: List<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.Tag>? = null
        var type: String? = null
        var language: String? = null
        var applicationId: String? = null
        var agentInstallType: String? = null
        // Cleared bits mark fields that were read; set bits let the defaults constructor fill them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A value the Long adapter cannot read as a Long throws, which ends the whole
                    // read with no partial Entity.
                    accountId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    alertSeverity = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    domain = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // A JSON null sets reporting to null and still clears bit 0x40, so the class
                    // default is not used.
                    reporting = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // Each element goes through Moshi's SummaryMetric adapter; an empty JSON array
                    // gives an empty list, not null.
                    summaryMetrics = nullableListOfSummaryMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    tags = nullableListOfTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    applicationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    agentInstallType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unrecognised members are discarded, so extra members in the input do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1fff covers bits 0 through 12, one per member. Example: JSON with only accountId and
        // guid gives mask0 = 0x11.inv(), which differs from 0x1fff.inv(), so the defaults
        // constructor receives set bits for the other eleven members.
        if (mask0 == 0x1fff.inv()) {
            return HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity(
                    accountId = accountId,
                    alertSeverity = alertSeverity,
                    domain = domain,
                    entityType = entityType,
                    guid = guid,
                    name = name,
                    reporting = reporting,
                    summaryMetrics = summaryMetrics,
                    tags = tags,
                    type = type,
                    language = language,
                    applicationId = applicationId,
                    agentInstallType = agentInstallType
            )
        }
        // The Class list mirrors the thirteen properties in declaration order, then the Int mask
        // and the marker; boxed Long and Boolean match the nullable Kotlin properties. Adding or
        // reordering a property means changing this list, the newInstance arguments and options
        // together.
        val localConstructor: Constructor<HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity> =
                this.constructorRef ?: HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity::class.java
                        .getDeclaredConstructor(
                                Long::class.javaObjectType, String::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                Boolean::class.javaObjectType, List::class.java, List::class.java,
                                String::class.java, String::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
        // Arguments follow the same order as the parameter types above; the final null is the
        // marker argument.
        return localConstructor.newInstance(
                accountId,
                alertSeverity,
                domain,
                entityType,
                guid,
                name,
                reporting,
                summaryMetrics,
                tags,
                type,
                language,
                applicationId,
                agentInstallType,
                mask0,
                null
        )
    }

    /**
     * Each member is written with its name even when its value is null; the writer's
     * serializeNulls setting decides whether null members reach the output.
     */
    override fun toJson(writer: JsonWriter,
            value_: HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        nullableLongAdapter.toJson(writer, value_.accountId)
        writer.name("alertSeverity")
        nullableStringAdapter.toJson(writer, value_.alertSeverity)
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value_.domain)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("reporting")
        nullableBooleanAdapter.toJson(writer, value_.reporting)
        writer.name("summaryMetrics")
        nullableListOfSummaryMetricAdapter.toJson(writer, value_.summaryMetrics)
        writer.name("tags")
        nullableListOfTagAdapter.toJson(writer, value_.tags)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("applicationId")
        nullableStringAdapter.toJson(writer, value_.applicationId)
        writer.name("agentInstallType")
        nullableStringAdapter.toJson(writer, value_.agentInstallType)
        writer.endObject()
    }

    /**
     * Capacity 78 is the exact length: prefix 21 characters, type name 56, closing parenthesis 1.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity")
                .append(')')
    }
}
