/*
 * Converts Response.Data.Actor.Entity to and from JSON, mapping eleven nullable properties. The
 * scalar properties share three adapters by type (Long, String and Boolean), while the nested
 * application object and the tags list use their own adapters supplied by Moshi. fromJson accepts
 * keys in any order and clears one mask bit for each property it sees. Afterwards it uses the
 * plain constructor when all eleven appeared, or the reflective default-argument constructor
 * cached in constructorRef when any are missing. toJson writes the properties in the fixed order
 * of the options list, whatever order they were read in.
 */
package com.newrelic.data.entity.query.key_transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyTransactionQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<KeyTransactionQuery.Response.Data.Actor.Entity>() {
  /**
   * Indexes 0 to 10 here must match the when branches and the mask bit (1 shl index) that each
   * branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "guid", "name",
      "reporting", "domain", "entityType", "alertSeverity", "metricName", "application", "type",
      "tags")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "accountId")

  /**
   * This one String adapter is shared by all seven string properties: guid, name, domain,
   * entityType, alertSeverity, metricName and type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "guid")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "reporting")

  private val nullableApplicationAdapter: JsonAdapter<KeyTransactionQuery.Response.Data.Actor.Entity.Application?> =
      moshi.adapter<KeyTransactionQuery.Response.Data.Actor.Entity.Application?>(
      KeyTransactionQuery.Response.Data.Actor.Entity.Application::class.java, emptySet(),
      "application")

  /**
   * The list type is built at runtime with Types.newParameterizedType, because a generic List of
   * Tag has no class literal of its own.
   */
  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<KeyTransactionQuery.Response.Data.Actor.Entity.Tag?>?> =
      moshi.adapter<List<KeyTransactionQuery.Response.Data.Actor.Entity.Tag?>?>(Types.newParameterizedType(List::class.java,
      KeyTransactionQuery.Response.Data.Actor.Entity.Tag::class.java), emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<KeyTransactionQuery.Response.Data.Actor.Entity>? = null

  override fun fromJson(reader: JsonReader): KeyTransactionQuery.Response.Data.Actor.Entity {
    var accountId: Long? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var domain: String? = null
    var entityType: String? = null
    var alertSeverity: String? = null
    var metricName: String? = null
    var application: KeyTransactionQuery.Response.Data.Actor.Entity.Application? = null
    var type: String? = null
    var tags: List<KeyTransactionQuery.Response.Data.Actor.Entity.Tag?>? = null
    // Bits still set mark parameters that fall back to their default values.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each branch clears its bit even when the value is JSON null. An explicit null
          // therefore overrides the constructor default, while an absent key keeps it.
          accountId = nullableLongAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          reporting = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          metricName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          application = nullableApplicationAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with the low eleven bits cleared, which means every property appeared. For
    // example, if only tags is missing, bit 0x400 stays set and the mask is -1024; the reflective
    // path then gives tags its default.
    if (mask == -2048) {
      return KeyTransactionQuery.Response.Data.Actor.Entity(
          accountId = accountId,
          guid = guid,
          name = name,
          reporting = reporting,
          domain = domain,
          entityType = entityType,
          alertSeverity = alertSeverity,
          metricName = metricName,
          application = application,
          type = type,
          tags = tags as List<KeyTransactionQuery.Response.Data.Actor.Entity.Tag>?
      )
    }
    // These parameter types must match the default-argument constructor exactly: the eleven
    // properties, with Long and Boolean boxed, followed by the int mask and the marker class. A
    // mismatch makes the lookup fail with NoSuchMethodException.
    val localConstructor: Constructor<KeyTransactionQuery.Response.Data.Actor.Entity> = this.constructorRef
        ?: KeyTransactionQuery.Response.Data.Actor.Entity::class.java.getDeclaredConstructor(
        Long::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        KeyTransactionQuery.Response.Data.Actor.Entity.Application::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // The arguments follow the declared parameter order, and the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        accountId,
        guid,
        name,
        reporting,
        domain,
        entityType,
        alertSeverity,
        metricName,
        application,
        type,
        tags,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: KeyTransactionQuery.Response.Data.Actor.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written for all eleven properties whatever the input contained. A read followed by
    // a write therefore does not keep track of which keys were absent, and defaults appear as
    // ordinary values.
    writer.beginObject()
    writer.name("accountId")
    nullableLongAdapter.toJson(writer, value_.accountId)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("metricName")
    nullableStringAdapter.toJson(writer, value_.metricName)
    writer.name("application")
    nullableApplicationAdapter.toJson(writer, value_.application)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data.Actor.Entity").append(')')
    }
}
