/*
 * Converts the invite request variables to and from a JSON object with two required string fields,
 * inviteeName and inviteeEmail. fromJson matches each name against a fixed option list, rejects an
 * explicit JSON null at once and skips unknown names. After the object ends, it fails if either
 * field never appeared. toJson writes both fields in a fixed order. One non-null string adapter
 * from the Moshi instance serves both fields.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public
    class InviteTeammateQuery_VariablesJsonAdapter(moshi:Moshi):JsonAdapter<InviteTeammateQuery.Variables>()
{
    private val options:JsonReader.Options = JsonReader.Options.of("inviteeName","inviteeEmail")

    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,emptySet(),
            "inviteeName")

    override fun toString():String = StringTable.l(51,"GeneratedJsonAdapter(InviteTeammateQuery.Variables)")

    override fun fromJson(reader:JsonReader):InviteTeammateQuery.Variables
    {
        var inviteeName:String?=null

        var inviteeEmail:String?=null

        reader.beginObject()

        while(reader.hasNext())
        {
            when(reader.selectName(this.options))
            {
                // An explicit null value throws here through Util.unexpectedNull, before the
                // missing-field check below is reached.
                0->inviteeName=this.stringAdapter.fromJson(reader)?:throw
                        Util.unexpectedNull("inviteeName",
                    "inviteeName",reader)
                1->inviteeEmail=this.stringAdapter.fromJson(reader)?:throw
                        Util.unexpectedNull("inviteeEmail",
                    "inviteeEmail",reader)
                -1->
                {
                    // Unknown names such as "extra" are dropped along with their values rather
                    // than failing the read.
                    reader.skipName()

                    reader.skipValue()
                }

            }
        }

        reader.endObject()

        // A key absent from the input leaves its local variable null, so Util.missingProperty
        // throws; for example, {"inviteeName":"A"} fails on inviteeEmail.
        return InviteTeammateQuery.Variables(inviteeName?:throw
                Util.missingProperty("inviteeName",
            "inviteeName",reader),inviteeEmail?:throw
            Util.missingProperty("inviteeEmail","inviteeEmail",
                reader))
    }

    override fun toJson(writer:JsonWriter,value:InviteTeammateQuery.Variables?) {
        // A null value is refused rather than written as JSON null; per the message, callers must
        // wrap the adapter with nullSafe() to write nulls.
        if(value==null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("inviteeName")

        this.stringAdapter.toJson(writer,value.inviteeName)

        writer.name("inviteeEmail")

        this.stringAdapter.toJson(writer,value.inviteeEmail)

        writer.endObject()
    }
}
