/*
 * Turns a CurrentUser object into JSON and back; its one field, "nerdStoreCollection", is a
 * required list of NerdStoreCollection entries. The list adapter is built from a parameterized
 * List type, so Moshi parses each element with the NerdStoreCollection adapter. fromJson clears
 * bit 0 of a mask when the key appears with a non-null array. An absent key leaves the mask at -1
 * and uses a reflective default-argument constructor, looked up once and stored in a volatile
 * field. toJson writes the list back under the same key.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_ReadResponse_Data_CurrentUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeftNavQuery.ReadResponse.Data.CurrentUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStoreCollection")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure; without it Moshi could not pick the element adapter.
   */
  private val listOfNerdStoreCollectionAdapter:
      JsonAdapter<List<LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection::class.java), emptySet(),
      "nerdStoreCollection")

  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.ReadResponse.Data.CurrentUser>? = null

  override fun toString(): String = StringTable.get(64, "GeneratedJsonAdapter(LeftNavQuery.ReadResponse.Data.CurrentUser)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.ReadResponse.Data.CurrentUser {
    var nerdStoreCollection:
        List<LeftNavQuery.ReadResponse.Data.CurrentUser.NerdStoreCollection>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array [] yields an empty list and counts as present; only JSON null throws,
          // and a bad element fails inside the element adapter.
          nerdStoreCollection = listOfNerdStoreCollectionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nerdStoreCollection", "nerdStoreCollection", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the list was read, so the !! holds; any other mask here can only be -1,
    // since bit 0 is the only bit ever cleared.
    return if (mask0 == 0xfffffffe.toInt()) {
      LeftNavQuery.ReadResponse.Data.CurrentUser(
        nerdStoreCollection = nerdStoreCollection!!
      )
    } else {
      val localConstructor: Constructor<LeftNavQuery.ReadResponse.Data.CurrentUser> = this.constructorRef ?:
          LeftNavQuery.ReadResponse.Data.CurrentUser::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          nerdStoreCollection,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.ReadResponse.Data.CurrentUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStoreCollection")
    // The list adapter writes a JSON array, one object per element in list order.
    listOfNerdStoreCollectionAdapter.toJson(writer, value_.nerdStoreCollection)
    writer.endObject()
  }
}
