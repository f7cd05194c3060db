/*
 * Converts Events values to and from JSON objects with Moshi. fromJson reads the four nested
 * objects through their own adapters and clears one mask bit per key it finds. It builds the
 * result directly when all four keys were present, and otherwise through a cached reflected
 * constructor that supplies defaults. toJson always writes the four names in the same order.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_EventsJsonAdapter(moshi: Moshi) : JsonAdapter<Events>() {
  /**
   * Index positions here must match the when branches and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "badEvents",
      "goodEvents", "validEvents")

  private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java,
      emptySet(), "account")

  private val nullableBadEventsAdapter: JsonAdapter<BadEvents?> = moshi.adapter(BadEvents::class.java,
      emptySet(), "badEvents")

  private val nullableGoodEventsAdapter: JsonAdapter<GoodEvents?> =
      moshi.adapter(GoodEvents::class.java, emptySet(), "goodEvents")

  private val nullableValidEventsAdapter: JsonAdapter<ValidEvents?> =
      moshi.adapter(ValidEvents::class.java, emptySet(), "validEvents")

  /**
   * Filled on the first incomplete object and reused afterwards, so the reflective lookup is
   * normally paid once per adapter.
   */
  @Volatile
  private var constructorRef: Constructor<Events>? = null

  override fun fromJson(reader: JsonReader): Events {
    var account: Account? = null
    var badEvents: BadEvents? = null
    var goodEvents: GoodEvents? = null
    var validEvents: ValidEvents? = null
    // Each property read clears its bit; any bit left set means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // Setting the value and clearing the bit go together; a JSON null here still counts as
          // present.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          badEvents = nullableBadEventsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          goodEvents = nullableGoodEventsAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          validEvents = nullableValidEventsAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned on the next name, so any extra keys in the
          // response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0x1 to 0x8 cleared, meaning every key appeared. Example: an object with
    // only account gives -1 and ~0x1 = -2, so the defaults constructor is used and badEvents,
    // goodEvents and validEvents take their defaults.
    if (mask0 == -16) {
      return Events(
          account = account,
          badEvents = badEvents,
          goodEvents = goodEvents,
          validEvents = validEvents
      )
    }
    // Some properties were absent: use the synthetic constructor that fills in defaults.
    val localConstructor: Constructor<Events> = this.constructorRef
        ?: Events::class.java.getDeclaredConstructor(Account::class.java, BadEvents::class.java,
            GoodEvents::class.java, ValidEvents::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // mask0 marks which arguments get defaults, and the null fills the marker parameter.
    return localConstructor.newInstance(account, badEvents, goodEvents, validEvents, mask0, null)
  }

  /**
   * A null Events is rejected here rather than written; callers that need null output wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Events?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.name("badEvents")
    nullableBadEventsAdapter.toJson(writer, value_.badEvents)
    writer.name("goodEvents")
    nullableGoodEventsAdapter.toJson(writer, value_.goodEvents)
    writer.name("validEvents")
    nullableValidEventsAdapter.toJson(writer, value_.validEvents)
    writer.endObject()
  }

  /**
   * 117 = 21 prefix characters + 95 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(117) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events").append(')') }
}
