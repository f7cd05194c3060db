/*
 * Reads and writes LeftNavNerdstoreDocument as a JSON object with one menuItems key, passing the
 * list to the Moshi list-of-MenuItem adapter. While reading, a bitmask records whether menuItems
 * appeared. If it did, the primary constructor is called; if not, a cached reflective constructor
 * that honours Kotlin defaults is used, so the default menu list applies.
 */
package com.newrelic.domain.login.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavNerdstoreDocumentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeftNavNerdstoreDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("menuItems")

  private val listOfMenuItemAdapter: JsonAdapter<List<LeftNavNerdstoreDocument.MenuItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LeftNavNerdstoreDocument.MenuItem::class.java), emptySet(), "menuItems")

  /**
   * The cache is shared across threads; a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LeftNavNerdstoreDocument>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(LeftNavNerdstoreDocument)") }

  public override fun fromJson(reader: JsonReader): LeftNavNerdstoreDocument {
    var menuItems: List<LeftNavNerdstoreDocument.MenuItem>? = null
    // Every bit starts set; clearing bit 0 marks menuItems as read, which gives -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null list is rejected rather than replaced by the default.
        0 -> {
          // menuItems
          menuItems = listOfMenuItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("menuItems", "menuItems", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      LeftNavNerdstoreDocument(
          menuItems = menuItems!!
      )
    } else {
      // Passing mask0 with bit 0 still set makes the constructor fill in the default list; the
      // trailing null fills the marker parameter.
      val localConstructor: Constructor<LeftNavNerdstoreDocument>? = constructorRef
          ?: LeftNavNerdstoreDocument::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(
          menuItems,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LeftNavNerdstoreDocument?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("menuItems")
    listOfMenuItemAdapter.toJson(writer, value_.menuItems)
    writer.endObject()
  }
}
