/*
 * Converts Data.CurrentUser to and from a JSON object with the keys account, capabilities,
 * crossAccount and featureFlags. Each value goes through a nested adapter that the Moshi instance
 * supplies when this adapter is built. toJson writes all four keys in order. fromJson collects the
 * values and a presence bitmask, uses the plain constructor when all four keys appeared, and
 * otherwise uses the reflected default-argument constructor cached in constructorRef.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.newrelic.login.query.GetAccountDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_CurrentUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data.CurrentUser>() {
    /**
     * Looked up on the first read with a missing key and reused after that. A concurrent lookup
     * only stores the same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<Data.CurrentUser>? = null

    /**
     * The order here fixes both the selectName index and the mask bit (account bit 0 through
     * featureFlags bit 3).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account", "capabilities",
                "crossAccount",
                "featureFlags"
        )

    private val nullableAccountAdapter: JsonAdapter<Data.CurrentUser.Account?> =
        moshi.adapter(Data.CurrentUser.Account::class.java, emptySet(), "account")

    /**
     * The parameterized List type makes Moshi decode each array element with the Capability
     * adapter; elements may be null.
     */
    private val nullableListOfNullableCapabilityAdapter:
            JsonAdapter<List<Data.CurrentUser.Capability?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Data.CurrentUser.Capability::class.java), emptySet(), "capabilities")

    private val nullableCrossAccountAdapter: JsonAdapter<Data.CrossAccount?> =
        moshi.adapter(Data.CrossAccount::class.java, emptySet(), "crossAccount")

    /**
     * Same scheme as capabilities, with FeatureFlag as the element type.
     */
    private val nullableListOfNullableFeatureFlagAdapter:
            JsonAdapter<List<Data.FeatureFlag?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Data.FeatureFlag::class.java),
                emptySet(), "featureFlags")

    override fun toString(): String =
            StringTable.get(69, "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser)")

    /**
     * Rejects a null object; every property, including a null one, is passed to its adapter under
     * its key.
     */
    override fun toJson(writer: JsonWriter, value_: Data.CurrentUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.name("capabilities")
        nullableListOfNullableCapabilityAdapter.toJson(writer, value_.capabilities)
        writer.name("crossAccount")
        nullableCrossAccountAdapter.toJson(writer, value_.crossAccount)
        writer.name("featureFlags")
        nullableListOfNullableFeatureFlagAdapter.toJson(writer, value_.featureFlags)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data.CurrentUser {
        var account: Data.CurrentUser.Account? = null

        var capabilities: List<Data.CurrentUser.Capability?>? = null

        var crossAccount: Data.CrossAccount? = null

        var featureFlags: List<Data.FeatureFlag?>? = null

        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in options give -1; each such name and its whole value are skipped so that
            // parsing continues past keys this type does not model.
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    capabilities = nullableListOfNullableCapabilityAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    crossAccount = nullableCrossAccountAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    featureFlags = nullableListOfNullableFeatureFlagAdapter.fromJson(reader)
                    // Clearing bit 3 records that featureFlags was present, even when its value
                    // was null.
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 means bits 0 to 3 are all cleared. Example: a body with only account and
        // featureFlags gives -1 and ~1 and ~8 = -10, so it falls through to the default-argument
        // path.
        if (mask == -16) {
            return Data.CurrentUser(
                    account = account,
                    capabilities = capabilities,
                    crossAccount = crossAccount,
                    featureFlags = featureFlags)
        }
        // Missing fields take the constructor's default values.
        val constructor = this.constructorRef
                ?: Data.CurrentUser::class.java.getDeclaredConstructor(
                        Data.CurrentUser.Account::class.java, List::class.java,
                        Data.CrossAccount::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With mask -10, bits 1 and 2 are still set, so capabilities and crossAccount take their
        // defaults while account and featureFlags keep the parsed values.
        return constructor.newInstance(account, capabilities, crossAccount, featureFlags, mask, null)
    }
}
