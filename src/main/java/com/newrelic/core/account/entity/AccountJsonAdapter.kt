/*
 * Converts Account to and from JSON objects with Moshi, handing each property to a sub-adapter
 * resolved once from the supplied Moshi instance. Reading matches keys against a fixed option list
 * and records in a bit mask which defaultable properties appeared. It then builds the Account
 * through its plain constructor, or, when any of those properties were absent, through a
 * reflectively found constructor that also takes the mask. Writing emits all twelve properties in
 * a fixed order. The properties id, region, environment and supportsTeams are required: a JSON
 * null or a missing key for any of them raises an error.
 */
package com.newrelic.core.account.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches below depend
     * on this order; for example "region" is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "isImpersonated", "name", "products", "region", "settings", "subscriptions", "environment", "capabilities", "featureFlags", "supportsTeams")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * The boxed Long type lets a JSON null be read as a Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "userId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isImpersonated")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The parameterized type List<Account.Product> lets Moshi find the adapter for the elements;
     * the other list and map adapters below use the same pattern.
     */
    private val nullableListOfNullableProductAdapter: JsonAdapter<List<Account.Product?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Account.Product::class.java), emptySet(), "products")
    private val regionAdapter: JsonAdapter<Account.Region> = moshi.adapter(Account.Region::class.java, emptySet(), "region")
    private val nullableSettingsAdapter: JsonAdapter<Account.Settings?> = moshi.adapter(Account.Settings::class.java, emptySet(), "settings")
    private val nullableListOfSubscriptionAdapter: JsonAdapter<List<Account.Subscription>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Account.Subscription::class.java), emptySet(), "subscriptions")
    private val environmentAdapter: JsonAdapter<Environment> = moshi.adapter(Environment::class.java, emptySet(), "environment")
    private val nullableListOfCapabilityAdapter: JsonAdapter<List<Capability>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Capability::class.java), emptySet(), "capabilities")
    private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "featureFlags")

    @Volatile
    private var constructorRef: Constructor<Account>? = null

    override fun fromJson(reader: JsonReader): Account {
        var id: Long? = null
        var userId: Long? = null
        // Starts as false, but if the key is absent, bit 2 stays set and the constructor uses the
        // Account default instead.
        var isImpersonated: Boolean? = false
        var name: String? = null
        var products: List<Account.Product?>? = null
        var region: Account.Region? = null
        var settings: Account.Settings? = null
        var subscriptions: List<Account.Subscription>? = null
        var environment: Environment? = null
        var capabilities: List<Capability>? = null
        var featureFlags: Map<String, Boolean>? = null
        var supportsTeams: Boolean? = null
        // Starts with all bits set. Each defaultable property that is read clears its own bit, and
        // that bit's position equals the property's constructor parameter index: isImpersonated 2,
        // products 4, settings 6, subscriptions 7, capabilities 9, featureFlags 10.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null fails here at once; a missing key is only reported after the object
                // ends.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = nullableLongAdapter.fromJson(reader)
                2 -> { isImpersonated = booleanAdapter.fromJson(reader); if (isImpersonated == null) throw Util.unexpectedNull("isImpersonated", "isImpersonated", reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> { products = nullableListOfNullableProductAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                5 -> region = regionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
                6 -> { settings = nullableSettingsAdapter.fromJson(reader); mask = mask and 0xFFFFFFBF.toInt() }
                7 -> { subscriptions = nullableListOfSubscriptionAdapter.fromJson(reader); mask = mask and 0xFFFFFF7F.toInt() }
                8 -> environment = environmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment", "environment", reader)
                9 -> { capabilities = nullableListOfCapabilityAdapter.fromJson(reader); mask = mask and 0xFFFFFDFF.toInt() }
                10 -> { featureFlags = nullableMapOfStringBooleanAdapter.fromJson(reader); mask = mask and 0xFFFFFBFF.toInt() }
                11 -> supportsTeams = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsTeams", "supportsTeams", reader)
            }
        }
        reader.endObject()
        // 0xFFFFF92B is the mask with exactly bits 2, 4, 6, 7, 9 and 10 cleared, so every
        // defaultable property was present and the plain constructor is enough. If products were
        // missing, bit 4 would stay set, the mask would differ and the else branch would run.
        if (mask == 0xFFFFF92B.toInt()) {
            return Account(id ?: throw Util.missingProperty("id", "id", reader), userId, isImpersonated!!, name, products, region ?: throw Util.missingProperty("region", "region", reader), settings, subscriptions, environment ?: throw Util.missingProperty("environment", "environment", reader), capabilities, featureFlags, supportsTeams ?: throw Util.missingProperty("supportsTeams", "supportsTeams", reader))
        } else {
            // Looks up Kotlin's synthetic defaults constructor, whose parameters are the twelve
            // property types followed by the Int mask and the DefaultConstructorMarker.
            val constructor = this.constructorRef ?: Account::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java, List::class.java, Account.Region::class.java, Account.Settings::class.java, List::class.java, Environment::class.java, List::class.java, Map::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each parameter whose mask bit is still set receives Account's declared default; the
            // trailing null fills the marker slot.
            return constructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), userId, isImpersonated, name, products, region ?: throw Util.missingProperty("region", "region", reader), settings, subscriptions, environment ?: throw Util.missingProperty("environment", "environment", reader), capabilities, featureFlags, supportsTeams ?: throw Util.missingProperty("supportsTeams", "supportsTeams", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        // A null Account is rejected; callers wrap the adapter with nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every key is written on each call, nullable ones included, in the same order as the
        // options list.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("userId")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.name("isImpersonated")
        booleanAdapter.toJson(writer, value_.isImpersonated)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("products")
        nullableListOfNullableProductAdapter.toJson(writer, value_.products)
        writer.name("region")
        regionAdapter.toJson(writer, value_.region)
        writer.name("settings")
        nullableSettingsAdapter.toJson(writer, value_.settings)
        writer.name("subscriptions")
        nullableListOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.name("environment")
        environmentAdapter.toJson(writer, value_.environment)
        writer.name("capabilities")
        nullableListOfCapabilityAdapter.toJson(writer, value_.capabilities)
        writer.name("featureFlags")
        nullableMapOfStringBooleanAdapter.toJson(writer, value_.featureFlags)
        writer.name("supportsTeams")
        booleanAdapter.toJson(writer, value_.supportsTeams)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(29, "GeneratedJsonAdapter(Account)")
}
