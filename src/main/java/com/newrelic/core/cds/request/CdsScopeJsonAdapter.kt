/*
 * Converts CdsScope to and from a JSON object with the members hosts, real_agent_ids and language.
 * fromJson reads known members, skips the rest, and tracks in a bit mask which of the three it
 * saw. The mask then picks either the plain constructor or Kotlin's defaults constructor, which is
 * looked up once by reflection and cached. toJson writes all three names in a fixed order and
 * rejects a null value.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsScopeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsScope>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hosts", "real_agent_ids",
      "language")

  /**
   * Shared by hosts and real_agent_ids, since both are nullable ArrayLists of LegacyRealAgent.
   */
  private val nullableArrayListOfLegacyRealAgentAdapter:
      JsonAdapter<ArrayList<LegacyRealAgent>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      LegacyRealAgent::class.java), emptySet(), "hosts")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "language")

  @Volatile
  private var constructorRef: Constructor<CdsScope>? = null

  override fun fromJson(reader: JsonReader): CdsScope {
    var hosts: ArrayList<LegacyRealAgent>? = null
    var realAgentIds: ArrayList<LegacyRealAgent>? = null
    var language: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hosts = nullableArrayListOfLegacyRealAgentAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          realAgentIds = nullableArrayListOfLegacyRealAgentAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          language = nullableStringAdapter.fromJson(reader)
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
    // Every CdsScope default is null, so an absent member ends up the same as an explicit JSON
    // null. Example: {} leaves mask at -1 and yields CdsScope(null, null, null) through the
    // defaults constructor.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CdsScope(
        hosts = hosts,
        real_agent_ids = realAgentIds,
        language = language
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          CdsScope::class.java.getDeclaredConstructor(ArrayList::class.java, ArrayList::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      localConstructor.newInstance(
        hosts,
        realAgentIds,
        language,
        mask,
        null
      )
    }
  }

  /**
   * Whether null members appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CdsScope?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hosts")
    nullableArrayListOfLegacyRealAgentAdapter.toJson(writer, value.hosts)
    writer.name("real_agent_ids")
    nullableArrayListOfLegacyRealAgentAdapter.toJson(writer, value.real_agent_ids)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.language)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CdsScope)"
}
