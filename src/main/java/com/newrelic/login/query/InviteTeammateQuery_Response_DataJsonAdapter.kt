/*
 * Reads and writes the Data object of the invite reply, which holds only the
 * invitationsInviteUserToOrganization result. The nested object goes through the adapter Moshi
 * supplies for InvitationsInviteUserToOrganization, and other keys are skipped. Writing emits the
 * same single key.
 */
package com.newrelic.login.query

import com.newrelic.login.query.InviteTeammateQuery.Response.Data
import com.newrelic.login.query.InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InviteTeammateQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("InviteTeammateQuery.Response.Data").append(')') }

  /**
   * selectName returns 0 for this key and -1 for any other.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("invitationsInviteUserToOrganization")

  private val nullableInvitationsInviteUserToOrganizationAdapter: JsonAdapter<InvitationsInviteUserToOrganization?>
      = moshi.adapter(InvitationsInviteUserToOrganization::class.java, emptySet(),
      "invitationsInviteUserToOrganization")

  /**
   * A missing key or a JSON null leaves the field null. If the key repeats, the last value read
   * wins.
   */
  public override fun fromJson(reader: JsonReader): Data {
    var invitationsInviteUserToOrganization: InvitationsInviteUserToOrganization? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          invitationsInviteUserToOrganization =
              nullableInvitationsInviteUserToOrganizationAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's whole value, including nested objects or arrays, is consumed, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built directly, because the only field is nullable and needs no default handling.
    return Data(
        invitationsInviteUserToOrganization = invitationsInviteUserToOrganization
    )
  }

  /**
   * Only non-null Data objects are written; nullable values need a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // The key is written even when the field is null.
    writer.name("invitationsInviteUserToOrganization")
    nullableInvitationsInviteUserToOrganizationAdapter.toJson(writer,
        value_.invitationsInviteUserToOrganization)
    writer.endObject()
  }
}
