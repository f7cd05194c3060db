/*
 * Converts between JSON objects and User values using Moshi. Each property's value goes through a
 * delegate adapter that is built once from the Moshi instance when this adapter is constructed.
 * fromJson reads keys in any order into locals and records in a bitmask which defaulted properties
 * appeared. It then builds User either directly or through Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches. toJson writes the same fifteen keys in a
 * fixed order. The order of names in options, the mask bits and the reflective parameter list must
 * all follow User's constructor order.
 */
package com.newrelic.core.account.entity

import com.newrelic.core.favorites.FavoriteGuid
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * selectName returns a name's position in this list, so the index of each name must match its
   * branch in fromJson's when; reordering or inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accounts", "authorizedAccounts", "email", "name",
      "fallbackAccount", "gravatar", "id", "favorites", "recentAccounts", "isImpersonated",
      "region", "environment", "userType", "otherDomains", "canImpersonate")

  /**
   * Shared by accounts and authorizedAccounts; the third argument only names the property in
   * Moshi's error messages.
   */
  private val nullableListOfNullableAccountAdapter: JsonAdapter<List<Account>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Account::class.java), emptySet(),
      "accounts")

  /**
   * Shared by email and gravatar.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Non-null type, yet fromJson still checks for a null result so that a JSON null for name fails
   * with a named error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableAccountAdapter: JsonAdapter<Account?> =
      moshi.adapter(Account::class.java, emptySet(), "fallbackAccount")

  /**
   * Primitive long adapter for id; a null result is rejected in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableListOfNullableFavoriteGuidAdapter: JsonAdapter<List<FavoriteGuid>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteGuid::class.java),
      emptySet(), "favorites")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
      "recentAccounts")

  /**
   * Shared by isImpersonated and canImpersonate.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isImpersonated")

  private val nullableRegionAdapter: JsonAdapter<Account.Region?> = moshi.adapter(Account.Region::class.java,
      emptySet(), "region")

  private val environmentAdapter: JsonAdapter<Environment> =
      moshi.adapter(Environment::class.java, emptySet(), "environment")

  /**
   * Declared nullable, but fromJson rejects a null value, and a missing userType fails when User
   * is built.
   */
  private val userTypeAdapter: JsonAdapter<User.UserType?> =
      moshi.adapter(User.UserType::class.java, emptySet(), "userType")

  private val listOfAuthenticationDomainAdapter:
      JsonAdapter<List<User.AuthenticationDomain>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      User.AuthenticationDomain::class.java), emptySet(), "otherDomains")

  /**
   * Holds the defaults constructor after its first lookup; volatile, so a reference written by one
   * thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User? {
    var accounts: List<Account>? = null
    var authorizedAccounts: List<Account>? = null
    var email: String? = null
    var name: String? = null
    var fallbackAccount: Account? = null
    var gravatar: String? = null
    var id: Long? = null
    var favorites: List<FavoriteGuid>? = null
    var recentAccounts: List<Long>? = null
    // The false initial value is only a placeholder passed when the key is absent; the mask then
    // tells the constructor to use its own default.
    var isImpersonated: Boolean? = false
    var region: Account.Region? = null
    var environment: Environment? = null
    var userType: User.UserType? = null
    var otherDomains: List<User.AuthenticationDomain>? = null
    var canImpersonate: Boolean? = false
    // Starts with all bits set; each defaulted property clears its bit (bit n = 1 shl n, n its
    // option index) once read, and any bit still set means "use the default".
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options, so the value is skipped; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accounts = nullableListOfNullableAccountAdapter.fromJson(reader)
          // Clearing a bit that is already clear changes nothing, so duplicate keys leave the mask
          // consistent.
          mask = mask and 1.inv()
        }
        1 -> {
          authorizedAccounts = nullableListOfNullableAccountAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader)
          // A JSON null for name fails here instead of being treated as absent.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask = mask and 8.inv()
        }
        4 -> {
          fallbackAccount = nullableAccountAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        5 -> {
          gravatar = nullableStringAdapter.fromJson(reader)
          mask = mask and 32.inv()
        }
        6 -> {
          // id has no mask bit because it has no default; its absence is caught only when User is
          // built.
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        7 -> {
          favorites = nullableListOfNullableFavoriteGuidAdapter.fromJson(reader)
          mask = mask and 128.inv()
        }
        8 -> {
          recentAccounts = nullableListOfLongAdapter.fromJson(reader)
          mask = mask and 256.inv()
        }
        9 -> {
          isImpersonated = booleanAdapter.fromJson(reader)
          if (isImpersonated == null) {
            throw Util.unexpectedNull("isImpersonated", "isImpersonated", reader)
          }
          mask = mask and 512.inv()
        }
        10 -> {
          region = nullableRegionAdapter.fromJson(reader)
          mask = mask and 1024.inv()
        }
        11 -> {
          environment = environmentAdapter.fromJson(reader)
          if (environment == null) {
            throw Util.unexpectedNull("environment", "environment", reader)
          }
          mask = mask and 2048.inv()
        }
        12 -> {
          // Like id, userType and otherDomains clear no bit and are required.
          userType = userTypeAdapter.fromJson(reader)
          if (userType == null) {
            throw Util.unexpectedNull("userType", "userType", reader)
          }
        }
        13 -> {
          otherDomains = listOfAuthenticationDomainAdapter.fromJson(reader)
          if (otherDomains == null) {
            throw Util.unexpectedNull("otherDomains", "otherDomains", reader)
          }
        }
        14 -> {
          canImpersonate = booleanAdapter.fromJson(reader)
          if (canImpersonate == null) {
            throw Util.unexpectedNull("canImpersonate", "canImpersonate", reader)
          }
          mask = mask and 16384.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffb040 keeps bits 6, 12, 13 (id, userType, otherDomains, never cleared) and 15 and up
    // set, with all twelve defaulted bits clear, so it means every defaulted key was present.
    // Example: JSON with only name and environment clears bits 3 and 11, giving 0xfffff7f7, which
    // takes the reflective path.
    if (mask == 0xffffb040.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (id == null) {
        // Required keys are checked only after the whole object is read, so the error names the
        // first missing one in this order.
        throw Util.missingProperty("id", "id", reader)
      }
      return User(
          accounts = accounts,
          authorizedAccounts = authorizedAccounts,
          email = email,
          name = name!!,
          fallbackAccount = fallbackAccount,
          gravatar = gravatar,
          id = id,
          favorites = favorites,
          recentAccounts = recentAccounts,
          isImpersonated = isImpersonated!!,
          region = region,
          environment = environment!!,
          userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
          otherDomains = otherDomains ?:
              throw Util.missingProperty("otherDomains", "otherDomains", reader),
          canImpersonate = canImpersonate!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = constructorRef ?: User::class.java.getDeclaredConstructor(
        List::class.java,
        List::class.java,
        String::class.java,
        String::class.java,
        Account::class.java,
        String::class.java,
        Long::class.javaPrimitiveType,
        List::class.java,
        List::class.java,
        Boolean::class.javaPrimitiveType,
        Account.Region::class.java,
        Environment::class.java,
        User.UserType::class.java,
        List::class.java,
        Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing Int is the mask and null fills the marker slot; each still-set bit makes the
    // constructor discard the passed placeholder. Example: mask 0xfffff7f7 leaves bit 0 set, so
    // accounts takes its declared default rather than null. Required values are checked in
    // argument order before the call.
    return localConstructor.newInstance(
        accounts,
        authorizedAccounts,
        email,
        name,
        fallbackAccount,
        gravatar,
        id ?: throw Util.missingProperty("id", "id", reader),
        favorites,
        recentAccounts,
        isImpersonated,
        region,
        environment,
        userType ?: throw Util.missingProperty("userType", "userType", reader),
        otherDomains ?: throw Util.missingProperty("otherDomains", "otherDomains", reader),
        canImpersonate,
        mask,
        null
    )
  }

  /**
   * A null User is rejected rather than written; callers wrap the adapter in nullSafe() for that.
   * Whether null properties show up is left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    nullableListOfNullableAccountAdapter.toJson(writer, value_.accounts)
    writer.name("authorizedAccounts")
    nullableListOfNullableAccountAdapter.toJson(writer, value_.authorizedAccounts)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("fallbackAccount")
    nullableAccountAdapter.toJson(writer, value_.fallbackAccount)
    writer.name("gravatar")
    nullableStringAdapter.toJson(writer, value_.gravatar)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("favorites")
    nullableListOfNullableFavoriteGuidAdapter.toJson(writer, value_.favorites)
    writer.name("recentAccounts")
    nullableListOfLongAdapter.toJson(writer, value_.recentAccounts)
    writer.name("isImpersonated")
    booleanAdapter.toJson(writer, value_.isImpersonated)
    writer.name("region")
    nullableRegionAdapter.toJson(writer, value_.region)
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("userType")
    userTypeAdapter.toJson(writer, value_.userType)
    writer.name("otherDomains")
    listOfAuthenticationDomainAdapter.toJson(writer, value_.otherDomains)
    writer.name("canImpersonate")
    booleanAdapter.toJson(writer, value_.canImpersonate)
    writer.endObject()
  }

  /**
   * 26 is exactly the length of "GeneratedJsonAdapter(User)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
