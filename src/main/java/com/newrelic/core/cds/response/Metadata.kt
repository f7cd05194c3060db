/*
 * Carries response metadata (time bounds, event types, facets, unit formats and identifiers) that
 * is decoded from JSON by a Moshi-generated adapter and passed between Android components as a
 * Parcelable. writeToParcel flattens the properties into a Parcel in one fixed sequence, and
 * CREATOR reads that same sequence back into a new instance. A Parcel stores no field names, so
 * the writer and the reader must change together: one extra or missing read shifts every value
 * after it. Nested FacetObject and UnitFormat values are written and read by their own parcel
 * code.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.network.moshi.SingleToArray
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has a default, so JSON that lacks a key still decodes to a value
 * instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Metadata(
    val beginTime: String? = null,
    val beginTimeMillis: Long? = null,
    val endTime: String? = null,
    val endTimeMillis: Long? = null,
    val contents: List<Map<String, Any>>? = emptyList(),
    val eventType: String? = null,
    val eventTypes: List<String>? = null,
    val guid: String? = null,
    val messages: List<Any>? = null,
    @SingleToArray
    val facet: List<FacetObject>? = null,
    val facets: List<String>? = null,
    val since: String? = null,
    val compareWith: String? = null,
    val rawCompareWith: String? = null,
    val rawSince: String? = null,
    val rawUntil: String? = null,
    val routerGuid: String? = null,
    val until: String? = null,
    val version: Int? = null,
    val function: String? = null,
    val attribute: String? = null,
    val units_formatting: List<UnitFormat?>? = emptyList(),
    val nrqlQuery: String? = null,
    val account_name: String? = null,
    val artifact_id: String? = null,
    val entity_guid: String? = null,
    val entityGuid: String? = null,
    val root_artifact_id: String? = null
) : Parcelable {
    // Nullable values are prefixed with a 0/1 presence flag; lists and maps also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // writeString accepts null itself, so plain String properties need no presence flag.
        writeString(beginTime)
        // For example, null writes the single int 0, while 42 writes the int 1 followed by the
        // long 42.
        if (beginTimeMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(beginTimeMillis)
        }
        writeString(endTime)
        if (endTimeMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(endTimeMillis)
        }
        // An empty list and null stay distinct: emptyList() writes 1 then 0 and reads back as an
        // empty list, while null writes only 0.
        if (contents == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(contents.size)
            for (map in contents) {
                // Each map writes its entry count first, so the reader knows how many key/value
                // pairs to consume.
                writeInt(map.size)
                for ((key, value) in map) {
                    writeString(key)
                    // writeValue tags each value with its type, so mixed JSON-derived values can
                    // be read back without knowing their types in advance.
                    writeValue(value)
                }
            }
        }
        writeString(eventType)
        // writeStringList records a null list as a length of -1, and createStringArrayList turns
        // that back into null, so no separate flag is written.
        writeStringList(eventTypes)
        writeString(guid)
        if (messages == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(messages.size)
            for (message in messages) {
                writeValue(message)
            }
        }
        if (facet == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(facet.size)
            for (item in facet) {
                // FacetObject writes its own fields inline, so its reader must consume exactly
                // these bytes.
                item.writeToParcel(this, flags)
            }
        }
        writeStringList(facets)
        writeString(since)
        writeString(compareWith)
        writeString(rawCompareWith)
        writeString(rawSince)
        writeString(rawUntil)
        writeString(routerGuid)
        writeString(until)
        if (version == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(version)
        }
        writeString(function)
        writeString(attribute)
        if (units_formatting == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(units_formatting.size)
            for (format in units_formatting) {
                // Elements of this list may be null, so each one gets its own presence flag. For
                // example, [null, f] writes 1, 2, 0, then 1 followed by f's bytes.
                if (format == null) {
                    writeInt(0)
                    continue
                }
                writeInt(1)
                format.writeToParcel(this, flags)
            }
        }
        writeString(nrqlQuery)
        writeString(account_name)
        writeString(artifact_id)
        writeString(entity_guid)
        writeString(entityGuid)
        writeString(root_artifact_id)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
            // Reads the fields back in the order written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): Metadata = with(parcel) {
                // readValue uses this class loader to resolve any Parcelable or Serializable
                // classes found inside contents and messages.
                val classLoader = Metadata::class.java.classLoader
                Metadata(
                    beginTime = readString(),
                    beginTimeMillis = if (readInt() == 0) null else readLong(),
                    endTime = readString(),
                    endTimeMillis = if (readInt() == 0) null else readLong(),
                    contents = if (readInt() == 0) null else List(readInt()) {
                        val entryCount = readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        val map = LinkedHashMap<String, Any>(entryCount)
                        repeat(entryCount) {
                            // Keys were written from a non-null Map<String, Any>, so a null key
                            // here means the Parcel is out of step.
                            val key = readString()!!
                            map[key] = readValue(classLoader) as Any
                        }
                        map
                    },
                    eventType = readString(),
                    eventTypes = createStringArrayList(),
                    guid = readString(),
                    messages = if (readInt() == 0) null else List(readInt()) {
                        readValue(classLoader) as Any
                    },
                    facet = if (readInt() == 0) null else List(readInt()) {
                        // The parcelize library resolves the creator for FacetObject, which reads
                        // back what FacetObject.writeToParcel wrote.
                        kotlinx.parcelize.parcelableCreator<FacetObject>().createFromParcel(this)
                    },
                    facets = createStringArrayList(),
                    since = readString(),
                    compareWith = readString(),
                    rawCompareWith = readString(),
                    rawSince = readString(),
                    rawUntil = readString(),
                    routerGuid = readString(),
                    until = readString(),
                    version = if (readInt() == 0) null else readInt(),
                    function = readString(),
                    attribute = readString(),
                    units_formatting = if (readInt() == 0) null else List(readInt()) {
                        // The inner flag mirrors the per-element flag written for each UnitFormat.
                        if (readInt() == 0) null else UnitFormat.CREATOR.createFromParcel(this)
                    },
                    nrqlQuery = readString(),
                    account_name = readString(),
                    artifact_id = readString(),
                    entity_guid = readString(),
                    entityGuid = readString(),
                    root_artifact_id = readString()
                )
            }

            // Android uses this to allocate typed arrays when it reads arrays of Metadata from a
            // Parcel.
            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }
}
