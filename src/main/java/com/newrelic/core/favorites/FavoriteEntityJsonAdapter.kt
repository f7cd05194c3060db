/*
 * Reads and writes FavoriteEntity as a JSON object with keys account_id, domain, type, domain_id
 * and entity_guid, and hands each value to an adapter obtained from Moshi. Reading collects each
 * field into a nullable local and then picks a constructor. It uses the primary one when
 * entity_guid was present, or a reflectively found one that lets the Kotlin default and the init
 * block fill the guid. Writing always emits all five keys.
 */
package com.newrelic.core.favorites

import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteEntity>() {

    /**
     * Key order here fixes the indices that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "domain", "type",
        "domain_id", "entity_guid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "accountId")

    private val guidDomainAdapter: JsonAdapter<GuidDomain> = moshi.adapter(GuidDomain::class.java,
        emptySet(), "domain")

    private val guidTypeAdapter: JsonAdapter<GuidType> = moshi.adapter(GuidType::class.java,
        emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "domainId")

    /**
     * Caches the reflective constructor lookup across calls, and volatile makes a stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteEntity>? = null

    override fun fromJson(reader: JsonReader): FavoriteEntity {
        var accountId: Long? = null
        var domain: GuidDomain? = null
        var type: GuidType? = null
        var domainId: String? = null
        var entityGuid: String? = null
        // With all bits set, every parameter counts as defaulted. Only bit 0x10, the fifth
        // parameter guid, is ever cleared, and only after entity_guid is read successfully.
        var mask = -1

        // A known key with a null value throws at once, while a required key that never appears
        // throws only when the constructor arguments are built.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountId", "account_id", reader)
                1 -> domain = guidDomainAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "domain", "domain", reader)
                2 -> type = guidTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader)
                3 -> domainId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "domainId", "domain_id", reader)
                4 -> {
                    entityGuid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "guid", "entity_guid", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()

        // For example, with entity_guid present the mask is -1 and 0xFFFFFFEF, which equals the
        // test, so every argument is passed directly and entityGuid is known to be non-null.
        return if (mask == 0xFFFFFFEF.toInt()) {
            FavoriteEntity(
                accountId= accountId ?: throw Util.missingProperty("accountId", "account_id",
                    reader),
                domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                domainId = domainId ?: throw Util.missingProperty("domainId", "domain_id", reader),
                guid = entityGuid!!
            )
        } else {
            // Without entity_guid the mask stays -1, so bit 0x10 is set. The constructor taking a
            // mask and a marker then applies guid's default of the empty string, which init
            // replaces.
            val constructor = this.constructorRef ?: FavoriteEntity::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                GuidDomain::class.java,
                GuidType::class.java,
                String::class.java,
                String::class.java,
                Integer::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val accountIdValue = accountId ?: throw Util.missingProperty("accountId",
                "account_id", reader)
            val domainValue = domain ?: throw Util.missingProperty("domain", "domain", reader)
            val typeValue = type ?: throw Util.missingProperty("type", "type", reader)
            val domainIdValue = domainId ?: throw Util.missingProperty("domainId", "domain_id",
                reader)
            return constructor.newInstance(accountIdValue, domainValue, typeValue, domainIdValue,
                entityGuid, mask, null)
        }
    }

    /**
     * Null is rejected rather than written, so callers that need null must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        longAdapter.toJson(writer, value.accountId)
        writer.name("domain")
        guidDomainAdapter.toJson(writer, value.domain)
        writer.name("type")
        guidTypeAdapter.toJson(writer, value.type)
        writer.name("domain_id")
        stringAdapter.toJson(writer, value.domainId)
        writer.name("entity_guid")
        stringAdapter.toJson(writer, value.guid)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FavoriteEntity)") }
}
