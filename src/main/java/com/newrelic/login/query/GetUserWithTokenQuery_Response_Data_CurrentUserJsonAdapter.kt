/*
 * Reads and writes the current-user JSON object, mapping its seventeen named properties to and
 * from the CurrentUser constructor. When the adapter is built, it creates one adapter per property
 * type from the Moshi instance it was given. Reading walks the object once and hands each known
 * name to the matching adapter. For fifteen of the properties it also clears one bit in an int
 * mask, and it skips unknown names. If all fifteen appeared, the named-argument constructor is
 * called directly; otherwise a reflective constructor that also takes the mask is looked up once,
 * cached in a volatile field and used. Writing emits all seventeen names in a fixed order, and id
 * must be present and non-null.
 */
package com.newrelic.login.query

import com.newrelic.core.account.entity.Capability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [GetUserWithTokenQuery.Response.Data.CurrentUser].
 */
public class GetUserWithTokenQuery_Response_Data_CurrentUserJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser>() {
    public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.CurrentUser {
        var crossAccount: GetUserWithTokenQuery.CrossAccount? = null
        var accessToken: String? = null
        var name: String? = null
        var accounts: List<GetUserWithTokenQuery.Response.Data.CurrentUser.Account?>? = null
        var authorizedAccounts: List<GetUserWithTokenQuery.Response.Data.CurrentUser.Account?>? =
                null
        var email: String? = null
        var fallbackAccount: GetUserWithTokenQuery.Response.Data.CurrentUser.Account? = null
        var gravatar: String? = null
        var id: Long? = null
        var isImpersonated: Boolean? = null
        var favorites: List<GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite?>? = null
        var lastViewedEntities: List<String>? = null
        var recentAccounts: List<Long>? = null
        var type: String? = null
        var isStaging: Boolean? = null
        var capabilities: List<Capability?>? = null
        var featureFlags: List<GetUserWithTokenQuery.FeatureFlag?>? = null
        // mask0 starts as -1, with all 32 bits set, and each branch below ANDs off the bit whose
        // position equals the option index; for example, index 3 (accounts) clears 0x8 through
        // 0xfffffff7, while branches 8 (id) and 12 (recentAccounts) clear nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name against the pre-encoded options and returns its
            // index, or -1 when the name is not listed, so the numbers in this when must follow
            // the order of the names in options.
            when (reader.selectName(options)) {
                0 -> {
                    crossAccount = nullableCrossAccountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    accessToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    accounts = nullableListOfNullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    authorizedAccounts = nullableListOfNullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    fallbackAccount = nullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    gravatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // A JSON null for id throws here straight away, while a missing id is only
                    // detected after the whole object has been read.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                9 -> {
                    isImpersonated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    favorites = nullableListOfNullableFavoriteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    lastViewedEntities = nullableListOfStringAtLastViewedEntitiesJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // recentAccounts is read through its qualifier adapter but clears no mask bit, so
                // bit 12 stays set whether or not the name appears.
                12 -> recentAccounts = nullableListOfLongAtRecentAccountsJsonAdapter.fromJson(reader)
                13 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isStaging = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    capabilities = nullableListOfNullableCapabilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    featureFlags = nullableListOfNullableFeatureFlagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested array or object, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // endObject closes this object so that the reader is positioned after it for whatever
        // adapter called this one.
        reader.endObject()
        // 0xfffe1100 is -1 with bits 0–7, 9–11 and 13–16 cleared, leaving bit 8 (id), bit 12
        // (recentAccounts) and bits 17–31 set. Equality therefore means every one of the fifteen
        // mask-tracked properties appeared in the JSON, even if its value was null.
        if (mask0 == 0xfffe1100.toInt()) {
            return GetUserWithTokenQuery.Response.Data.CurrentUser(
                crossAccount = crossAccount,
                accessToken = accessToken,
                name = name,
                accounts = accounts,
                authorizedAccounts = authorizedAccounts,
                email = email,
                fallbackAccount = fallbackAccount,
                gravatar = gravatar,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isImpersonated = isImpersonated,
                favorites = favorites,
                lastViewedEntities = lastViewedEntities,
                recentAccounts = recentAccounts,
                type = type,
                isStaging = isStaging,
                capabilities = capabilities,
                featureFlags = featureFlags
            )
        } else {
            // On the first call the constructor is found by reflection, and it is then stored in
            // constructorRef. Its parameter types must match the property order exactly: id as
            // primitive long, the two Booleans boxed, then an int for the mask and Moshi's
            // default-constructor marker type.
            val localConstructor: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser> =
                this.constructorRef ?:
                GetUserWithTokenQuery.Response.Data.CurrentUser::class.java.getDeclaredConstructor(GetUserWithTokenQuery.CrossAccount::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    String::class.java, GetUserWithTokenQuery.Response.Data.CurrentUser.Account::class.java,
                    String::class.java, Long::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, List::class.java, List::class.java, List::class.java,
                    String::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask is passed along, so each still-set bit marks a property that was absent;
            // JSON lacking only email leaves bit 5 set, giving 0xfffe1100 | 0x20 = 0xfffe1120. A
            // missing id throws while this argument list is built, after the constructor lookup.
            return localConstructor.newInstance(
                    crossAccount,
                    accessToken,
                    name,
                    accounts,
                    authorizedAccounts,
                    email,
                    fallbackAccount,
                    gravatar,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    isImpersonated,
                    favorites,
                    lastViewedEntities,
                    recentAccounts,
                    type,
                    isStaging,
                    capabilities,
                    featureFlags,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: GetUserWithTokenQuery.Response.Data.CurrentUser?) {
        // Only the top-level value is refused when null; null property values are still handed to
        // their nullable adapters below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and every property is written whether or
        // not its value is null.
        writer.beginObject()
        writer.name("crossAccount")
        nullableCrossAccountAdapter.toJson(writer, value_.crossAccount)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("accounts")
        nullableListOfNullableAccountAdapter.toJson(writer, value_.accounts)
        writer.name("authorizedAccounts")
        nullableListOfNullableAccountAdapter.toJson(writer, value_.authorizedAccounts)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("fallbackAccount")
        nullableAccountAdapter.toJson(writer, value_.fallbackAccount)
        writer.name("gravatar")
        nullableStringAdapter.toJson(writer, value_.gravatar)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("isImpersonated")
        nullableBooleanAdapter.toJson(writer, value_.isImpersonated)
        writer.name("favorites")
        nullableListOfNullableFavoriteAdapter.toJson(writer, value_.favorites)
        writer.name("lastViewedEntities")
        nullableListOfStringAtLastViewedEntitiesJsonAdapter.toJson(writer, value_.lastViewedEntities)
        writer.name("recentAccounts")
        nullableListOfLongAtRecentAccountsJsonAdapter.toJson(writer, value_.recentAccounts)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("isStaging")
        nullableBooleanAdapter.toJson(writer, value_.isStaging)
        writer.name("capabilities")
        nullableListOfNullableCapabilityAdapter.toJson(writer, value_.capabilities)
        writer.name("featureFlags")
        nullableListOfNullableFeatureFlagAdapter.toJson(writer, value_.featureFlags)
        writer.endObject()
    }

    /**
     * The capacity 69 is the exact result length: 21 for "GeneratedJsonAdapter(", 47 for the type
     * name and 1 for ")".
     */
    public override fun toString(): String =
            buildString(69) {
                append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.Response.Data.CurrentUser").append(')') }

    /**
     * The options are encoded once per adapter, and their order fixes the indices that fromJson
     * switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("crossAccount", "accessToken",
        "name", "accounts", "authorizedAccounts", "email", "fallbackAccount", "gravatar", "id",
        "isImpersonated", "favorites", "lastViewedEntities", "recentAccounts", "type", "isStaging",
        "capabilities", "featureFlags")

    /**
     * Each adapter field is built once, in the initializer, from the constructor's Moshi; the last
     * argument is the property name Moshi puts in error messages.
     */
    private val nullableCrossAccountAdapter: JsonAdapter<GetUserWithTokenQuery.CrossAccount?> =
            moshi.adapter(GetUserWithTokenQuery.CrossAccount::class.java, emptySet(), "crossAccount")

    /**
     * This one adapter serves all five String properties, although its error-message name is only
     * that of accessToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accessToken")

    /**
     * Shared by accounts and authorizedAccounts, this adapter gets its List<Account> element type
     * from Types.newParameterizedType.
     */
    private val nullableListOfNullableAccountAdapter: JsonAdapter<List<GetUserWithTokenQuery.Response.Data.CurrentUser.Account?>?>
            =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetUserWithTokenQuery.Response.Data.CurrentUser.Account::class.java), emptySet(),
            "accounts")

    private val nullableAccountAdapter:
            JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser.Account?> =
            moshi.adapter(GetUserWithTokenQuery.Response.Data.CurrentUser.Account::class.java,
            emptySet(), "fallbackAccount")

    /**
     * The primitive long type here matches the primitive long id parameter in the reflective
     * constructor lookup.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * The boxed Boolean type lets JSON null be held, and the adapter is shared by isImpersonated
     * and isStaging.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isImpersonated")

    private val nullableListOfNullableFavoriteAdapter:
            JsonAdapter<List<GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite::class.java), emptySet(),
            "favorites")

    /**
     * Passing a LastViewedEntitiesJson qualifier instance makes Moshi return the adapter
     * registered for that qualifier rather than its plain list adapter.
     */
    private val nullableListOfStringAtLastViewedEntitiesJsonAdapter:
            JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                setOf(
                    GetUserWithTokenQuery.LastViewedEntitiesJson()
                ), "lastViewedEntities")

    /**
     * The RecentAccountsJson qualifier works the same way here, selecting its registered adapter
     * for a list of boxed Longs.
     */
    private val nullableListOfLongAtRecentAccountsJsonAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                Long::class.javaObjectType), setOf(
                    GetUserWithTokenQuery.RecentAccountsJson()
                ), "recentAccounts")

    private val nullableListOfNullableCapabilityAdapter: JsonAdapter<List<Capability?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Capability::class.java),
            emptySet(), "capabilities")

    private val nullableListOfNullableFeatureFlagAdapter:
            JsonAdapter<List<GetUserWithTokenQuery.FeatureFlag?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetUserWithTokenQuery.FeatureFlag::class.java), emptySet(), "featureFlags")

    /**
     * The field is volatile so that a constructor stored by one thread is seen by the others; if
     * two threads race, each looks it up and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser>? =
            null
}
