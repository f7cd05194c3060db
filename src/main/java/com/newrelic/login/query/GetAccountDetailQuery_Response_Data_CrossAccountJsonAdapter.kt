/*
 * Converts Data.CrossAccount to and from a JSON object with the keys
 * entitlementTeamsDiscountUsage, entitlementTeamsOwnershipCCU and gateAccessFeatureFlag, and
 * passes each value to a nested Moshi adapter fetched once at construction. Writing always emits
 * all three keys in a fixed order. Reading fills local variables and records in a bitmask which
 * keys appeared, then builds the object. If any key is absent, it calls the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef, so that absent
 * properties get their declared defaults.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.newrelic.login.query.GetAccountDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_CrossAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data.CrossAccount>() {
    /**
     * Set lazily on the first read that lacks a key. If two threads race, each looks up and stores
     * the same declared constructor, so the second write changes nothing.
     */
    @Volatile
    private var constructorRef: Constructor<Data.CrossAccount>? = null

    /**
     * selectName returns a name's index in this list, and fromJson ties index n to mask bit 1 shl
     * n, so reordering this list means changing the when branches and bits too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "entitlementTeamsDiscountUsage", "entitlementTeamsOwnershipCCU",
            "gateAccessFeatureFlag"
        )

    /**
     * Serves both entitlement fields, because both are typed Data.EntitlementTeamsDiscountUsage.
     */
    private val nullableEntitlementTeamsDiscountUsageAdapter:
            JsonAdapter<Data.EntitlementTeamsDiscountUsage?> =
        moshi.adapter(Data.EntitlementTeamsDiscountUsage::class.java, emptySet(),
                "entitlementTeamsDiscountUsage")

    private val nullableFeatureFlagAdapter: JsonAdapter<Data.FeatureFlag?> =
        moshi.adapter(Data.FeatureFlag::class.java, emptySet(), "gateAccessFeatureFlag")

    override fun toString(): String =
            StringTable.get(70, "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CrossAccount)")

    /**
     * A null object is rejected with NullPointerException rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Data.CrossAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entitlementTeamsDiscountUsage")
        nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer,
                value_.entitlementTeamsDiscountUsage)
        writer.name("entitlementTeamsOwnershipCCU")
        nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer,
                value_.entitlementTeamsOwnershipCCU)
        writer.name("gateAccessFeatureFlag")
        nullableFeatureFlagAdapter.toJson(writer, value_.gateAccessFeatureFlag)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data.CrossAccount {
        // Locals start null and stay null for absent keys; only the mask tells an absent key from
        // one sent as null.
        var entitlementTeamsDiscountUsage: Data.EntitlementTeamsDiscountUsage? = null

        var entitlementTeamsOwnershipCCU: Data.EntitlementTeamsDiscountUsage? = null

        var gateAccessFeatureFlag: Data.FeatureFlag? = null

        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entitlementTeamsDiscountUsage =
                            nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
                    // A key sent explicitly as null still clears its bit, so that property ends up
                    // null rather than taking its default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    entitlementTeamsOwnershipCCU =
                            nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    gateAccessFeatureFlag = nullableFeatureFlagAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the three low bits cleared, which means every key appeared and the plain
        // constructor is enough. Example: if gateAccessFeatureFlag is missing, the mask is -1 and
        // ~1 and ~2 = -4, so this branch is skipped.
        if (mask == -8) {
            return Data.CrossAccount(
                    entitlementTeamsDiscountUsage = entitlementTeamsDiscountUsage,
                    entitlementTeamsOwnershipCCU = entitlementTeamsOwnershipCCU,
                    gateAccessFeatureFlag = gateAccessFeatureFlag)
        }
        // Missing fields take the constructor's default values.
        val constructor = this.constructorRef
                ?: Data.CrossAccount::class.java.getDeclaredConstructor(
                        Data.EntitlementTeamsDiscountUsage::class.java,
                        Data.EntitlementTeamsDiscountUsage::class.java,
                        Data.FeatureFlag::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The synthetic constructor treats each bit still set in the mask as "use the default". In
        // the -4 example only gateAccessFeatureFlag gets its default. The trailing null fills the
        // marker parameter.
        return constructor.newInstance(entitlementTeamsDiscountUsage, entitlementTeamsOwnershipCCU,
                gateAccessFeatureFlag, mask, null)
    }
}
