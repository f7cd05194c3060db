/*
 * Converts RefreshLoginTokenQuery.Response to and from JSON. All five properties are nullable and
 * have defaults. Reading tracks which keys appeared in a bit mask. When all five were seen, the
 * plain constructor is called. Otherwise a reflective constructor that takes the mask fills each
 * unseen property with its declared default. Writing emits all five keys and writes null values as
 * JSON null.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RefreshLoginTokenQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshLoginTokenQuery.Response>() {
  @Volatile
  private var constructorRef: Constructor<RefreshLoginTokenQuery.Response>? = null

  /**
   * The indices returned by selectName follow this order, and bit n of mask0 belongs to index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "id_token", "refresh_token", "expires_at", "created_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "access_token")

  /**
   * javaObjectType asks for the boxed Long adapter, so a JSON null decodes to null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expires_at")

  override fun fromJson(reader: JsonReader): RefreshLoginTokenQuery.Response = reader.run {
    var access_token: String? = null
    var id_token: String? = null
    var refresh_token: String? = null
    var expires_at: Long? = null
    var created_at: Long? = null
    // Bits of properties that were read are cleared; set bits take the constructor defaults
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as read. It clears the bit and stores null instead
          // of the default.
          access_token = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id_token = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          refresh_token = nullableStringAdapter.fromJson(this)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          expires_at = nullableLongAdapter.fromJson(this)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          created_at = nullableLongAdapter.fromJson(this)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // -32 is -1 with its low five bits cleared, which means every key appeared. For example,
    // reading only access_token and refresh_token gives -1 and ~1 and ~4 = -6, so the reflective
    // branch runs.
    if (mask0 == -32) {
      RefreshLoginTokenQuery.Response(
          access_token = access_token,
          id_token = id_token,
          refresh_token = refresh_token,
          expires_at = expires_at,
          created_at = created_at
      )
    } else {
      // The parameter types are the five property types, then the Int mask, then the marker type.
      // They match the Kotlin constructor that applies default arguments for set mask bits.
      val localConstructor: Constructor<RefreshLoginTokenQuery.Response> = this@RefreshLoginTokenQuery_ResponseJsonAdapter.constructorRef
          ?: RefreshLoginTokenQuery.Response::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Long::class.javaObjectType,
              Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this@RefreshLoginTokenQuery_ResponseJsonAdapter.constructorRef = it }
      // The final null fills the marker parameter.
      localConstructor.newInstance(
          access_token,
          id_token,
          refresh_token,
          expires_at,
          created_at,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, response: RefreshLoginTokenQuery.Response?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("access_token")
      nullableStringAdapter.toJson(this, response.access_token)
      name("id_token")
      nullableStringAdapter.toJson(this, response.id_token)
      name("refresh_token")
      nullableStringAdapter.toJson(this, response.refresh_token)
      name("expires_at")
      nullableLongAdapter.toJson(this, response.expires_at)
      name("created_at")
      nullableLongAdapter.toJson(this, response.created_at)
      endObject()
    }
  }

  /**
   * The capacity of 53 is the exact length: 21 characters for the prefix, 31 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(
    53
  ) { append("GeneratedJsonAdapter(").append("RefreshLoginTokenQuery.Response").append(')') }
}
