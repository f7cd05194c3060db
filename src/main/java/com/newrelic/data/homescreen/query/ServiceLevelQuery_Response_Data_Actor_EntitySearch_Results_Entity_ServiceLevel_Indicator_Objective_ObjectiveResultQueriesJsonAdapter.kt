/*
 * Converts ObjectiveResultQueries objects, which hold the single key "attainment", to and from
 * JSON. The value goes to an Attainment adapter obtained from the Moshi instance. fromJson marks
 * whether the key was seen. It calls the primary constructor when the key is present, and
 * otherwise calls the cached synthetic defaults constructor so that attainment takes its default.
 * toJson always writes the one key.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_ObjectiveResultQueriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries>() {
  /**
   * Only "attainment" is recognised; every other name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attainment")

  /**
   * Delegates the nested attainment object, and accepts JSON null for it.
   */
  private val nullableAttainmentAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment?>
      = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java,
      emptySet(), "attainment")

  /**
   * Caches the reflected defaults constructor, which is only needed when "attainment" is absent.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries>? =
      null

  override fun toString(): String = "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries)"

  override
      fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries
      {
    var attainment:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment?
        = null
    // -1 keeps bit 0 set until "attainment" is read, and a set bit means the default applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attainment = nullableAttainmentAdapter.fromJson(reader)
          // Assigning 0xfffffffe equals clearing bit 0 of -1, the only bit this mask uses; a
          // repeated key leaves the same value.
          mask = 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an empty object {} leaves mask at -1, fails this check, and builds the object
    // through reflection with attainment defaulted.
    if (mask == 0xfffffffe.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries(
          attainment = attainment
      )
    }
    val localConstructorRef = constructorRef
    val _constructorRef:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries>
        =
        if (localConstructorRef == null) {
      // The synthetic constructor takes the field, the int mask and the marker class.
      val constructorParams = arrayOf<Class<*>?>(
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries::class.java.getDeclaredConstructor(*constructorParams).also {
        constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // The trailing null fills the marker parameter.
    return _constructorRef.newInstance(
        attainment,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries?) {
    // Callers that need to write null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key is written even for a null attainment; the writer's serializeNulls setting decides
    // whether it is kept.
    writer.beginObject()
    writer.name("attainment")
    nullableAttainmentAdapter.toJson(writer, value_.attainment)
    writer.endObject()
  }
}
