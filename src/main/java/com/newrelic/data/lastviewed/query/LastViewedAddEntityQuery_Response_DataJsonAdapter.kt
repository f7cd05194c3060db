/*
 * Reads and writes the JSON object for LastViewedAddEntityQuery.Response.Data, whose only field is
 * the nullable string nerdStoreWriteDocument. fromJson records in a bit mask whether that key
 * appeared. If it did, the normal constructor is called. If not, a reflective constructor is
 * called that takes the mask and a marker, so Kotlin fills in the field's declared default. That
 * constructor is looked up once and cached for later calls.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LastViewedAddEntityQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LastViewedAddEntityQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStoreWriteDocument")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nerdStoreWriteDocument")

  @Volatile
  private var constructorRef: Constructor<LastViewedAddEntityQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): LastViewedAddEntityQuery.Response.Data {
    var nerdStoreWriteDocument: String? = null
    // All bits set means every field is absent; bit 0 stands for nerdStoreWriteDocument.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nerdStoreWriteDocument = this.nullableStringAdapter.fromJson(reader)
          // Marks the field as present so its default value is not used.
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
    // With one field, -1 and 0xfffffffe gives -2, so this test passes exactly when the key was
    // seen, even with a null value: {"nerdStoreWriteDocument":null} gives -2 and the direct
    // constructor with null, while {} leaves -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return LastViewedAddEntityQuery.Response.Data(
          nerdStoreWriteDocument = nerdStoreWriteDocument)
    } else {
      // Absent fields go through the synthetic default-arguments constructor.
      val localConstructor: Constructor<LastViewedAddEntityQuery.Response.Data> =
          this.constructorRef
              ?: LastViewedAddEntityQuery.Response.Data::class.java.getDeclaredConstructor(
                      String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which parameters take their default, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(nerdStoreWriteDocument, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: LastViewedAddEntityQuery.Response.Data?):
      Unit {
    // A null top-level value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStoreWriteDocument")
    this.nullableStringAdapter.toJson(writer, value.nerdStoreWriteDocument)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(60) {
        append("GeneratedJsonAdapter(").append("LastViewedAddEntityQuery.Response.Data").append(')')
      }
}
