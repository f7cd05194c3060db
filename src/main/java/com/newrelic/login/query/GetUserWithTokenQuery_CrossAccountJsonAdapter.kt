/*
 * Reads and writes GetUserWithTokenQuery.CrossAccount as a JSON object with three keys. One
 * EntitlementTeamsDiscountUsage adapter decodes both entitlement keys, and a FeatureFlag adapter
 * decodes the feature flag; each is built once from the Moshi instance. fromJson notes in mask0
 * which keys appeared. It then picks either the plain constructor or a default-argument
 * constructor found by reflection, which is cached in constructorRef after the first lookup.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * A Moshi JsonAdapter for [GetUserWithTokenQuery.CrossAccount].
 */
public class GetUserWithTokenQuery_CrossAccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.CrossAccount>() {
  /**
   * selectName returns each key's position here, matching branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitlementTeamsDiscountUsage",
      "entitlementTeamsOwnershipCCU", "gateAccessFeatureFlag")

  /**
   * Also serves entitlementTeamsOwnershipCCU, since both properties are declared with the same
   * type.
   */
  private val nullableEntitlementTeamsDiscountUsageAdapter:
      JsonAdapter<GetUserWithTokenQuery.EntitlementTeamsDiscountUsage?> =
      moshi.adapter(GetUserWithTokenQuery.EntitlementTeamsDiscountUsage::class.java, emptySet(),
      "entitlementTeamsDiscountUsage")

  private val nullableFeatureFlagAdapter: JsonAdapter<GetUserWithTokenQuery.FeatureFlag?> =
      moshi.adapter(GetUserWithTokenQuery.FeatureFlag::class.java, emptySet(),
      "gateAccessFeatureFlag")

  /**
   * Stays null until the first object with a missing key. Concurrent first lookups store equal
   * constructors, so either stored value works.
   */
  @Volatile
  private var constructorRef: Constructor<GetUserWithTokenQuery.CrossAccount>? = null

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.CrossAccount {
    var entitlementTeamsDiscountUsage: GetUserWithTokenQuery.EntitlementTeamsDiscountUsage? = null
    var entitlementTeamsOwnershipCCU: GetUserWithTokenQuery.EntitlementTeamsDiscountUsage? = null
    var gateAccessFeatureFlag: GetUserWithTokenQuery.FeatureFlag? = null
    // One bit per property; a bit is cleared once that property has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitlementTeamsDiscountUsage = nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // Uses the discount-usage adapter because this property is declared with that type. The
          // key still clears its own bit, bit 1.
          entitlementTeamsOwnershipCCU = nullableEntitlementTeamsDiscountUsageAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          gateAccessFeatureFlag = nullableFeatureFlagAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, so all three keys were seen. Example: an object holding
    // only gateAccessFeatureFlag clears just bit 2, giving -5. Both entitlement properties then
    // take their defaults.
    if (mask0 == -8) {
      return GetUserWithTokenQuery.CrossAccount(
          entitlementTeamsDiscountUsage = entitlementTeamsDiscountUsage,
          entitlementTeamsOwnershipCCU = entitlementTeamsOwnershipCCU,
          gateAccessFeatureFlag = gateAccessFeatureFlag
      )
    }
    // Some properties were missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<GetUserWithTokenQuery.CrossAccount> = this.constructorRef
        ?: GetUserWithTokenQuery.CrossAccount::class.java.getDeclaredConstructor(
            GetUserWithTokenQuery.EntitlementTeamsDiscountUsage::class.java,
            GetUserWithTokenQuery.EntitlementTeamsDiscountUsage::class.java,
            GetUserWithTokenQuery.FeatureFlag::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The default-argument constructor reads the set bits of mask0 to decide which passed values
    // to ignore in favor of defaults. The final null fills its marker parameter.
    return localConstructor.newInstance(
        entitlementTeamsDiscountUsage,
        entitlementTeamsOwnershipCCU,
        gateAccessFeatureFlag,
        mask0,
        null
    )
  }

  /**
   * Throws rather than writing JSON null. Callers that need to accept null must wrap this adapter
   * with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.CrossAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitlementTeamsDiscountUsage")
    nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer, value.entitlementTeamsDiscountUsage)
    writer.name("entitlementTeamsOwnershipCCU")
    nullableEntitlementTeamsDiscountUsageAdapter.toJson(writer, value.entitlementTeamsOwnershipCCU)
    writer.name("gateAccessFeatureFlag")
    nullableFeatureFlagAdapter.toJson(writer, value.gateAccessFeatureFlag)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.CrossAccount").append(')') }
}
