/*
 * Converts a JSON object with three optional nested keys into a CrossAccount and back. Both
 * entitlement keys are parsed with one shared EntitlementTeamsDiscountUsage adapter, and the gate
 * flag with a FeatureFlag adapter. While reading, mask0 keeps one bit per key to record which keys
 * appeared. If all three appeared, the constructor is called directly; otherwise the reflective
 * defaults constructor lets each missing key take its declared default.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserDataQuery_Response_CrossAccountJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserDataQuery.Response.CrossAccount>() {

    /**
     * The index order here fixes the branch numbers below and each key's mask bit: index 0 maps to
     * bit 0, 1 to bit 1, and 2 to bit 2.
     */
    private val options = JsonReader.Options.of("entitlementTeamsDiscountUsage", "entitlementTeamsOwnershipCCU", "gateAccessFeatureFlag")

    /**
     * Serves both "entitlementTeamsDiscountUsage" and "entitlementTeamsOwnershipCCU", since both
     * properties have this type.
     */
    private val nullableEntitlementTeamsDiscountUsageAdapter = moshi.adapter<GetUserDataQuery.Response.EntitlementTeamsDiscountUsage?>(GetUserDataQuery.Response.EntitlementTeamsDiscountUsage::class.java, emptySet(), "entitlementTeamsDiscountUsage")
    private val nullableFeatureFlagAdapter = moshi.adapter<GetUserDataQuery.Response.FeatureFlag?>(GetUserDataQuery.Response.FeatureFlag::class.java, emptySet(), "gateAccessFeatureFlag")

    @Volatile
    private var constructorRef: Constructor<GetUserDataQuery.Response.CrossAccount>? = null

    override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(GetUserDataQuery.Response.CrossAccount)") }

    override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.CrossAccount {
        var entitlementTeamsDiscountUsage: GetUserDataQuery.Response.EntitlementTeamsDiscountUsage? = null
        var entitlementTeamsOwnershipCCU: GetUserDataQuery.Response.EntitlementTeamsDiscountUsage? = null
        var gateAccessFeatureFlag: GetUserDataQuery.Response.FeatureFlag? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entitlementTeamsDiscountUsage = nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
                    mask0 = 0xfffffffe.toInt() and mask0
                }
                1 -> {
                    entitlementTeamsOwnershipCCU = nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
                    // 0xfffffffd clears bit 1 and 0xfffffffb clears bit 2. Each AND leaves the
                    // other bits unchanged, so the order of keys in the input does not matter.
                    mask0 = 0xfffffffd.toInt() and mask0
                }
                2 -> {
                    gateAccessFeatureFlag = nullableFeatureFlagAdapter.fromJson(reader)
                    mask0 = 0xfffffffb.toInt() and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were seen. Example: if
        // only "gateAccessFeatureFlag" is present, mask0 becomes -1 AND 0xfffffffb = 0xfffffffb.
        // That fails this test, so the defaults constructor receives bits 0 and 1 set and defaults
        // both entitlement properties.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            GetUserDataQuery.Response.CrossAccount(
                entitlementTeamsDiscountUsage = entitlementTeamsDiscountUsage,
                entitlementTeamsOwnershipCCU = entitlementTeamsOwnershipCCU,
                gateAccessFeatureFlag = gateAccessFeatureFlag,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetUserDataQuery.Response.CrossAccount> = this.constructorRef ?: GetUserDataQuery.Response.CrossAccount::class.java.getDeclaredConstructor(GetUserDataQuery.Response.EntitlementTeamsDiscountUsage::class.java, GetUserDataQuery.Response.EntitlementTeamsDiscountUsage::class.java, GetUserDataQuery.Response.FeatureFlag::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the three properties in declared
            // order, then mask0, then null for the marker.
            localConstructor.newInstance(
                entitlementTeamsDiscountUsage,
                entitlementTeamsOwnershipCCU,
                gateAccessFeatureFlag,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response.CrossAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written every time, null properties included, so the output keeps
        // the same key set unless the writer drops nulls.
        writer.beginObject()
        writer.name("entitlementTeamsDiscountUsage")
        nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer, value_.entitlementTeamsDiscountUsage)
        writer.name("entitlementTeamsOwnershipCCU")
        nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer, value_.entitlementTeamsOwnershipCCU)
        writer.name("gateAccessFeatureFlag")
        nullableFeatureFlagAdapter.toJson(writer, value_.gateAccessFeatureFlag)
        writer.endObject()
    }
}
