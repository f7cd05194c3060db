/*
 * Maps the seven snake_case keys of one JSON object to and from
 * GetUserOtherDomainsQuery.Response.Data. One nullable String adapter serves all six string
 * properties, and a boxed Int adapter serves the user id. fromJson fills local variables and
 * tracks the keys it has seen in mask0. If all seven were present it calls the normal constructor;
 * otherwise it uses the cached default-argument constructor, so the missing properties take their
 * declared defaults. toJson writes all seven names in the same order as the options table.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * A Moshi JsonAdapter for [GetUserOtherDomainsQuery.Response.Data].
 */
public class GetUserOtherDomainsQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserOtherDomainsQuery.Response.Data>() {
  /**
   * A key's position in this list is the value selectName returns, so the list must stay in step
   * with the when branches 0 to 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authentication_domain_id",
      "authentication_domain_name", "authentication_type", "login_url", "organization_id",
      "organization_name", "user_id")

  /**
   * This single adapter is reused for all six string properties in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "authenticationDomainId")

  /**
   * The object type is used so that a JSON null decodes to null, matching the nullable userId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  @Volatile
  private var constructorRef: Constructor<GetUserOtherDomainsQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): GetUserOtherDomainsQuery.Response.Data {
    var authenticationDomainId: String? = null
    var authenticationDomainName: String? = null
    var authenticationType: String? = null
    var loginUrl: String? = null
    var organizationId: String? = null
    var organizationName: String? = null
    var userId: Int? = null
    // One bit per property; a bit is cleared once that property has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value. Its bit is already clear, so the mask is
          // unaffected.
          authenticationDomainId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          authenticationDomainName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          authenticationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          loginUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          organizationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          organizationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          userId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, meaning every key was seen. Example: an object
    // holding only login_url and user_id gives -1 - 8 - 64 = -73. The bits for the other five
    // properties stay set, so those five fall back to their defaults.
    if (mask0 == -128) {
      return GetUserOtherDomainsQuery.Response.Data(
          authenticationDomainId = authenticationDomainId,
          authenticationDomainName = authenticationDomainName,
          authenticationType = authenticationType,
          loginUrl = loginUrl,
          organizationId = organizationId,
          organizationName = organizationName,
          userId = userId
      )
    }
    // Some properties were missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<GetUserOtherDomainsQuery.Response.Data> = this.constructorRef
        ?: GetUserOtherDomainsQuery.Response.Data::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments go in declaration order, followed by the mask and a null marker. The reflective
    // lookup above must list the same parameter types, with Int::class.javaObjectType for the
    // nullable userId and a primitive int for the mask.
    return localConstructor.newInstance(
        authenticationDomainId,
        authenticationDomainName,
        authenticationType,
        loginUrl,
        organizationId,
        organizationName,
        userId,
        mask0,
        null
    )
  }

  /**
   * Throws for a null value instead of writing JSON null. Null properties inside a non-null value
   * are passed on to the nullable adapters, and the writer's serializeNulls setting decides
   * whether their names appear.
   */
  public override fun toJson(writer: JsonWriter, value: GetUserOtherDomainsQuery.Response.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authentication_domain_id")
    nullableStringAdapter.toJson(writer, value.authenticationDomainId)
    writer.name("authentication_domain_name")
    nullableStringAdapter.toJson(writer, value.authenticationDomainName)
    writer.name("authentication_type")
    nullableStringAdapter.toJson(writer, value.authenticationType)
    writer.name("login_url")
    nullableStringAdapter.toJson(writer, value.loginUrl)
    writer.name("organization_id")
    nullableStringAdapter.toJson(writer, value.organizationId)
    writer.name("organization_name")
    nullableStringAdapter.toJson(writer, value.organizationName)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetUserOtherDomainsQuery.Response.Data").append(')')
      }
}
