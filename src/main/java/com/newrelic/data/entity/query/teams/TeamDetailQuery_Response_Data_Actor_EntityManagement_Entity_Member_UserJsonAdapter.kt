/*
 * Reads and writes User values as JSON objects with the names "email", "gravatar", "id" and
 * "name". One string adapter serves the three text fields and a boxed Int adapter serves id.
 * fromJson records which names it found in a bit mask, then chooses between the plain constructor
 * and a cached reflective one that applies defaults. toJson writes all four names in options
 * order.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_Member_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User>() {
  /**
   * Indexes 0 to 3 here match the when branches and the bit positions used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "gravatar", "id", "name")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "email")

    // The boxed Integer type matches the nullable id field and the Int? adapter type.
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User {
    var email: String? = null
    var gravatar: String? = null
    var id: Int? = null
    var name: String? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          gravatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        2 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }

        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 3 of -1 gives -16, which happens only when all four names appeared.
    // If id is missing, bit 2 stays set and the mask is -12, so the reflective path supplies the
    // default for id.
    if (mask0 == -16) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User(
          email = email,
          gravatar = gravatar,
          id = id,
          name = name
      )
    }
    // Parameter types follow field order, with Integer for id and primitive int for the mask, then
    // the marker class; newInstance fills the marker with null.
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User::class.java
            .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(email, gravatar, id, name, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)

    writer.name("gravatar")
    nullableStringAdapter.toJson(writer, value.gravatar)

    writer.name("id")
    // A null id goes to the adapter like any other value. Whether its name is emitted depends on
    // the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.endObject()
  }

  /**
   * 93 is 21 for the prefix, 71 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User")
      append(')')
  }
}
