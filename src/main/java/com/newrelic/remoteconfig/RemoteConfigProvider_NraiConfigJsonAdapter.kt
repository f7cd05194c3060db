/*
 * Converts NraiConfig to and from a JSON object whose only required key, prompts, holds an array
 * of NraiPrompt objects. The whole array goes to a List adapter from moshi, which uses moshi's
 * adapter for NraiPrompt on each element. Unknown keys are skipped, and a null or absent prompts
 * throws.
 */
package com.newrelic.remoteconfig

import com.newrelic.remoteconfig.RemoteConfigProvider.NraiConfig
import com.newrelic.remoteconfig.RemoteConfigProvider.NraiPrompt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoteConfigProvider_NraiConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NraiConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompts")

  /**
   * Types.newParameterizedType builds the List<NraiPrompt> type at runtime, since a class literal
   * alone cannot carry the element type.
   */
  private val listOfNraiPromptAdapter: JsonAdapter<List<NraiPrompt>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NraiPrompt::class.java), emptySet(),
      "prompts")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RemoteConfigProvider.NraiConfig").append(')')
  }

  public override fun fromJson(reader: JsonReader): NraiConfig {
    var prompts: List<NraiPrompt>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An empty array is accepted and yields an empty list; only a JSON null is rejected here.
        0 -> prompts = listOfNraiPromptAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompts",
            "prompts", reader)
        else -> {  }
      }
    }
    reader.endObject()
    return NraiConfig(
        prompts = prompts ?: throw Util.missingProperty("prompts", "prompts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NraiConfig?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompts")
    listOfNraiPromptAdapter.toJson(writer, value.prompts)
    writer.endObject()
  }
}
