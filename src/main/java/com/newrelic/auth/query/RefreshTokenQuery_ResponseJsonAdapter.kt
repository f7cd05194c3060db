/*
 * Converts the refresh token response between JSON and RefreshTokenQuery.Response by hand,
 * matching six snake_case keys by their position in options. fromJson tracks which keys appeared
 * in a bit mask. When any key is missing, it builds the object through the Kotlin defaults
 * constructor so the missing properties keep their declared defaults. toJson always writes all six
 * keys.
 */
package com.newrelic.auth.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefreshTokenQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenQuery.Response>() {
  /**
   * This order fixes the index selectName returns in fromJson and the mask bit each key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "id_token", "refresh_token", "expires_at", "expires_in", "created_at")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "access_token")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expires_at")

  @Volatile
  private var constructorRef: Constructor<RefreshTokenQuery.Response>? = null

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(RefreshTokenQuery.Response)")
  }

  override fun fromJson(reader: JsonReader): RefreshTokenQuery.Response {
    var accessToken: String? = null
    var idToken: String? = null
    var refreshToken: String? = null
    var expiresAt: Long? = null
    var expiresIn: Long? = null
    var createdAt: Long? = null
    // All bits start set, and each key read clears its own bit, so a set bit means the key was
    // absent. A key present with a JSON null still clears its bit, so that property is null rather
    // than its default. A repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          expiresAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          expiresIn = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        5 -> {
          createdAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With bits 0 to 5 all cleared, -1 becomes 0xffffffc0. Example: reading only access_token and
    // refresh_token gives 0xfffffffa, so idToken and the three Long fields take their defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // Every property was present, so the primary constructor is used.
      RefreshTokenQuery.Response(
          accessToken = accessToken,
          idToken = idToken,
          refreshToken = refreshToken,
          expiresAt = expiresAt,
          expiresIn = expiresIn,
          createdAt = createdAt
      )
    } else {
      // Missing properties are passed to the synthetic defaults constructor as a bit mask.
      val localConstructor: Constructor<RefreshTokenQuery.Response> = this.constructorRef ?:
          RefreshTokenQuery.Response::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
              Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          accessToken,
          idToken,
          refreshToken,
          expiresAt,
          expiresIn,
          createdAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenQuery.Response?) {
    // Nulls are rejected here; wrapping the adapter with nullSafe() handles them before this
    // method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)

    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value_.idToken)

    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)

    writer.name("expires_at")
    nullableLongAdapter.toJson(writer, value_.expiresAt)

    writer.name("expires_in")
    nullableLongAdapter.toJson(writer, value_.expiresIn)

    writer.name("created_at")
    nullableLongAdapter.toJson(writer, value_.createdAt)

    writer.endObject()
  }
}
