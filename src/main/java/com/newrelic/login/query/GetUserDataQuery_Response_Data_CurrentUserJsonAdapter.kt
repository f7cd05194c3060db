/*
 * Reads and writes a CurrentUser JSON object with ten known keys, passing each value to a per-type
 * adapter taken from Moshi at construction. fromJson gathers values into local nullable variables
 * and checks them only after the object ends. accounts, authorizedAccounts, email, gravatar, id
 * and name must be present and non-null. recentAccountsJson and isStaging become null when absent.
 * crossAccount and featureFlags have constructor defaults, tracked by bits 0 and 9 of a mask.
 * toJson writes all ten keys in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetUserDataQuery_Response_Data_CurrentUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserDataQuery.Response.Data.CurrentUser>() {
  /**
   * selectName returns an index into this list, so the order here must match the numbered branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("crossAccount", "accounts",
      "authorizedAccounts", "email", "gravatar", "id", "name", "recentAccountsJson", "isStaging",
      "featureFlags")

  private val nullableCrossAccountAdapter: JsonAdapter<GetUserDataQuery.Response.CrossAccount?> =
      moshi.adapter(GetUserDataQuery.Response.CrossAccount::class.java, emptySet(), "crossAccount")

  private val listOfAccountAdapter: JsonAdapter<List<GetUserDataQuery.Response.Data.CurrentUser.Account>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetUserDataQuery.Response.Data.CurrentUser.Account::class.java), emptySet(), "accounts")

  private val listOfAuthorizedAccountAdapter:
      JsonAdapter<List<GetUserDataQuery.Response.Data.CurrentUser.AuthorizedAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetUserDataQuery.Response.Data.CurrentUser.AuthorizedAccount::class.java), emptySet(),
      "authorizedAccounts")

  /**
   * One String adapter is shared by email, gravatar and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "recentAccountsJson")

  /**
   * javaObjectType asks for the boxed Boolean so that a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isStaging")

  /**
   * The element type is FeatureFlag; both the list and its items are typed nullable.
   */
  private val nullableListOfNullableFeatureFlagAdapter: JsonAdapter<List<GetUserDataQuery.Response.FeatureFlag?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetUserDataQuery.Response.FeatureFlag::class.java), emptySet(), "featureFlags")

  @Volatile
  private var constructorRef: Constructor<GetUserDataQuery.Response.Data.CurrentUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"GetUserDataQuery.Response.Data.CurrentUser"})"

  override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data.CurrentUser {
    var crossAccount: GetUserDataQuery.Response.CrossAccount? = null
    var accounts: List<GetUserDataQuery.Response.Data.CurrentUser.Account>? = null
    var authorizedAccounts: List<GetUserDataQuery.Response.Data.CurrentUser.AuthorizedAccount>? =
        null
    var email: String? = null
    var gravatar: String? = null
    var id: Long? = null
    var name: String? = null
    var recentAccountsJson: Any? = null
    var isStaging: Boolean? = null
    var featureFlags: List<GetUserDataQuery.Response.FeatureFlag?>? = null
    // Only bits 0 and 9 are ever cleared, for crossAccount and featureFlags, the two parameters
    // with defaults; every other bit stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          crossAccount = nullableCrossAccountAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // Required values: an explicit null throws here, while an absent key is caught later by
          // missingProperty.
          accounts = listOfAccountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts",
              "accounts", reader)
        }
        2 -> {
          authorizedAccounts = listOfAuthorizedAccountAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("authorizedAccounts", "authorizedAccounts", reader)
        }
        3 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        4 -> {
          gravatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gravatar",
              "gravatar", reader)
        }
        5 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        6 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        7 -> {
          // recentAccountsJson and isStaging have no mask bit, so an absent key passes null to the
          // constructor.
          recentAccountsJson = nullableAnyAdapter.fromJson(reader)
        }
        8 -> {
          isStaging = nullableBooleanAdapter.fromJson(reader)
        }
        9 -> {
          featureFlags = nullableListOfNullableFeatureFlagAdapter.fromJson(reader)
          // 0x200 is bit 9, which matches featureFlags' position as the tenth constructor
          // parameter.
          mask0 = mask0 and 0x00000200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFDFE has exactly bits 0 and 9 cleared, so this path runs only when both crossAccount
    // and featureFlags appeared; e.g. a body without featureFlags leaves mask0 at 0xFFFFFFFE and
    // takes the else branch.
    if (mask0 == 0xFFFFFDFE.toInt()) {
      return GetUserDataQuery.Response.Data.CurrentUser(
          crossAccount = crossAccount,
          accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
          authorizedAccounts = authorizedAccounts ?: throw
              Util.missingProperty("authorizedAccounts", "authorizedAccounts", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          gravatar = gravatar ?: throw Util.missingProperty("gravatar", "gravatar", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          recentAccountsJson = recentAccountsJson,
          isStaging = isStaging,
          featureFlags = featureFlags
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorResult: Constructor<GetUserDataQuery.Response.Data.CurrentUser>
      if (localConstructorRef == null) {
        // The types list the ten properties in constructor order, with id as a primitive long,
        // followed by the Int mask and the marker. The result is cached for later calls.
        constructorResult = GetUserDataQuery.Response.Data.CurrentUser::class.java.getDeclaredConstructor(GetUserDataQuery.Response.CrossAccount::class.java, List::class.java, List::class.java, String::class.java, String::class.java, java.lang.Long::class.javaPrimitiveType, String::class.java, Any::class.java, Boolean::class.javaObjectType, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorResult
      } else {
        constructorResult = localConstructorRef
      }
      // Required values are still checked before the reflective call, so a missing accounts throws
      // the same error on either path; the final null fills the marker slot.
      return constructorResult.newInstance(
          crossAccount,
          accounts ?: throw Util.missingProperty("accounts", "accounts", reader),
          authorizedAccounts ?: throw Util.missingProperty("authorizedAccounts",
              "authorizedAccounts", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          gravatar ?: throw Util.missingProperty("gravatar", "gravatar", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          recentAccountsJson,
          isStaging,
          featureFlags,
          mask0,
          null
      )
    }
  }

  /**
   * Null is rejected rather than written; callers wanting null support need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response.Data.CurrentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options list, each followed by its adapter's
    // output.
    writer.name("crossAccount")
    nullableCrossAccountAdapter.toJson(writer, value_.crossAccount)
    writer.name("accounts")
    listOfAccountAdapter.toJson(writer, value_.accounts)
    writer.name("authorizedAccounts")
    listOfAuthorizedAccountAdapter.toJson(writer, value_.authorizedAccounts)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("gravatar")
    stringAdapter.toJson(writer, value_.gravatar)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("recentAccountsJson")
    nullableAnyAdapter.toJson(writer, value_.recentAccountsJson)
    writer.name("isStaging")
    nullableBooleanAdapter.toJson(writer, value_.isStaging)
    writer.name("featureFlags")
    nullableListOfNullableFeatureFlagAdapter.toJson(writer, value_.featureFlags)
    writer.endObject()
  }
}
