/*
 * Reads and writes UserInputQuery.Response.Data, the object found under data, whose only known key
 * is collaborationCreateComment. The nested comment object is handed to an adapter that Moshi
 * supplies in the constructor. Reading walks the keys once, so their order in the reply does not
 * matter. toJson rejects a null Data instead of writing JSON null.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserInputQuery_Response_DataJsonAdapter : JsonAdapter<UserInputQuery.Response.Data> {
  private val options: JsonReader.Options = JsonReader.Options.of("collaborationCreateComment")

  private val nullableCollaborationCreateCommentAdapter: JsonAdapter<UserInputQuery.Response.Data.CollaborationCreateComment?>

  public constructor(moshi: Moshi) {
    nullableCollaborationCreateCommentAdapter =
        moshi.adapter<UserInputQuery.Response.Data.CollaborationCreateComment>(
          UserInputQuery.Response.Data.CollaborationCreateComment::class.java,
          emptySet(),
          "collaborationCreateComment",
        )
  }

  public override fun fromJson(reader: JsonReader): UserInputQuery.Response.Data {
    var collaborationCreateComment: UserInputQuery.Response.Data.CollaborationCreateComment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"collaborationCreateComment":{...},"extra":1}, the first key selects index 0 and is
      // decoded. extra gives -1, so its name and value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null value here leaves the field null rather than failing.
        0 -> collaborationCreateComment = nullableCollaborationCreateCommentAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserInputQuery.Response.Data(
      collaborationCreateComment = collaborationCreateComment,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserInputQuery.Response.Data?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collaborationCreateComment")
    nullableCollaborationCreateCommentAdapter.toJson(writer, value_.collaborationCreateComment)
    writer.endObject()
  }

  /**
   * 50 = 21 prefix characters + 28 for the type name + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 50) {
    append("GeneratedJsonAdapter(").append("UserInputQuery.Response.Data").append(')')
  }
}
