/*
 * Converts the invitation result object to and from a JSON object with two optional string fields,
 * "id" and "status". fromJson matches each name against a fixed option list, keeps the last value
 * seen for each field and skips unknown names. It then builds the result even if a field was
 * absent. toJson writes both fields in a fixed order, nulls included. One nullable string adapter,
 * built from the Moshi instance, serves both fields.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public
    class InviteTeammateQuery_Response_Data_InvitationsInviteUserToOrganizationJsonAdapter(moshi:Moshi):JsonAdapter<InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization>()
{
    /**
     * The order here sets the indexes selectName returns: 0 for "id" and 1 for "status", matching
     * the when branches below.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("id","status")

    private val nullableStringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.
            java,
        emptySet(),"id")

    override fun toString():String = StringTable.l(91,"GeneratedJsonAdapter(InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization)")

    override
        fun fromJson(reader:JsonReader):InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization
    {
        var id:String?=null

        var status:String?=null

        reader.beginObject()

        while(reader.hasNext())
        {
            when(reader.selectName(this.options))
            {
                // A JSON null is stored as null without error, and a repeated key overwrites the
                // earlier value.
                0->id=this.nullableStringAdapter.fromJson(reader)
                1->status=this.nullableStringAdapter.fromJson(reader)
                -1->
                {
                    // Unmatched names return -1; skipping both the name and its value keeps the
                    // reader on the next pair.
                    reader.skipName()

                    reader.skipValue()
                }

            }
        }

        reader.endObject()

        return InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization(id,status)
    }

    override
        fun toJson(writer:JsonWriter,
                value:InviteTeammateQuery.Response.Data.InvitationsInviteUserToOrganization?) {
        if(value==null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")

        this.nullableStringAdapter.toJson(writer,value.id)

        writer.name("status")

        this.nullableStringAdapter.toJson(writer,value.status)

        writer.endObject()
    }
}
