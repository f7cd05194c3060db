/*
 * Converts the JSON object with an "account" entry to and from a CurrentUser, passing the nested
 * value to a Moshi adapter for ErrorsAndInvocations that the init block fetches. fromJson reads
 * keys in any order and records which ones it saw in a bit mask. If every key was seen it calls
 * the plain constructor. Otherwise it calls a defaults constructor found by reflection, and caches
 * that lookup for later calls.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser.ErrorsAndInvocations
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import StringLookup.StringTable as StringBuilders

class InvocationsDetailQuery_Response_Data_CurrentUserJsonAdapter(
        moshi: Moshi) : JsonAdapter<CurrentUser>() {
    /**
     * selectName returns 0 when the key is "account", so the when branch for 0 depends on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")
    private val nullableErrorsAndInvocationsAdapter: JsonAdapter<ErrorsAndInvocations?>

    /**
     * Stays null until the first object that lacks "account". Volatile makes a constructor stored
     * by one thread visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CurrentUser>? = null

    override fun toString(): String {
        return StringBuilders.build(70, "GeneratedJsonAdapter(InvocationsDetailQuery.Response.Data.CurrentUser)")
    }

    override fun fromJson(reader: JsonReader): CurrentUser {
        reader.beginObject()
        var account: ErrorsAndInvocations? = null
        // One bit per property; a bit is cleared once that property has been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableErrorsAndInvocationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown keys return -1. Each one is skipped together with its whole value,
                    // so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when bit 0 was cleared. This includes an explicit JSON null,
        // which then takes the place of any default.
        if (mask0 == 0x1.inv()) {
            return CurrentUser(
                    account = account)
        }
        // Missing properties take their default values through the synthetic defaults constructor
        val localConstructor = this.constructorRef ?: CurrentUser::class.java.getDeclaredConstructor(
                ErrorsAndInvocations::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: with no "account" key the mask stays -1, so bit 0 is set and account gets its
        // declared default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(account, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CurrentUser?) {
        if (value_ == null) {
            // A null CurrentUser is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableErrorsAndInvocationsAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    init {
        val emptySet = emptySet<Annotation>()
        nullableErrorsAndInvocationsAdapter = moshi.adapter<ErrorsAndInvocations?>(ErrorsAndInvocations::class.java, emptySet, "account")
    }
}
