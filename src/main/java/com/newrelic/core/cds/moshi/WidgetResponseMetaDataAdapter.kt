/*
 * Reads a widget response's metadata JSON object into a Metadata value. Keys whose value can take
 * several shapes are normalised: arrays are decoded through list adapters, single strings or
 * objects are wrapped into one-element lists, and any other shape becomes an empty list. Every
 * list adapter is built once, at construction, from the injected Moshi. fromJson matches each key
 * against a fixed option table, fills one local variable per key, and passes all of them to the
 * Metadata constructor once the object is closed.
 */
package com.newrelic.core.cds.moshi

import com.newrelic.core.cds.response.FacetObject
import com.newrelic.core.cds.response.Metadata
import com.newrelic.core.cds.response.UnitFormat
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.BEGIN_ARRAY
import com.squareup.moshi.JsonReader.Token.BEGIN_OBJECT
import com.squareup.moshi.JsonReader.Token.STRING
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

class WidgetResponseMetaDataAdapter(private val moshi: Moshi) {

    /**
     * The position of each name here is the index that selectName returns and that the branches in
     * fromJson switch on. For example, "facet" is index 20 and "nrqlQuery" is index 22. Inserting,
     * removing or reordering a name shifts every later index, so the when branches must be
     * renumbered to match.
     */
    private val attributeKeys =
        JsonReader.Options.of(
            "beginTime",
            "endTime",
            "eventType",
            "guid",
            "since",
            "compareWith",
            "rawCompareWith",
            "rawSince",
            "rawUntil",
            "routerGuid",
            "until",
            "function",
            "attribute",
            "beginTimeMillis",
            "endTimeMillis",
            "version",
            "units_formatting",
            "contents",
            "eventTypes",
            "facets",
            "facet",
            "account_name",
            "nrqlQuery"
        )
    private val listType = Types.newParameterizedType(List::class.java, UnitFormat::class.java)
    /**
     * Decodes the units_formatting value, but only when that value is an array.
     */
    private val formattingtAdapter: JsonAdapter<List<UnitFormat>> = moshi.adapter(listType)
    private val contentsType =
        Types.newParameterizedType(List::class.java, Map::class.java)
    /**
     * Decodes contents as a list of generic maps, so the nested values keep Moshi's default
     * JSON-to-Kotlin types.
     */
    private val contentsAdapter = moshi.adapter<List<Map<String, Any>>>(contentsType)
    private val stringListType = Types.newParameterizedType(List::class.java, String::class.java)
    /**
     * This adapter comes from a derived Moshi that also registers SingleToArrayAdapter, so only
     * eventTypes and facets decoding sees it. The injected moshi instance is left unchanged.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.newBuilder()
        .add(SingleToArrayAdapter.INSTANCE)
        .build().adapter(stringListType)
    private val facetListType = Types.newParameterizedType(List::class.java, FacetObject::class.java)
    /**
     * The "facet" key uses the list adapter for its array form and facetAdapter for its
     * single-object form.
     */
    private val facetListAdapter: JsonAdapter<List<FacetObject>> = moshi.adapter(facetListType)
    private val facetAdapter = moshi.adapter(FacetObject::class.java)

    @FromJson
    fun fromJson(reader: JsonReader): Metadata {
        // Turning off failOnUnknown lets skipValue step over unrecognised keys instead of
        // throwing. Lenient mode accepts non-strict JSON. Both settings remain on the caller's
        // reader after this method returns.
        reader.setFailOnUnknown(false)
        reader.setLenient(true)
        reader.beginObject()
        // unitsFormatting and contents start as empty lists, so an absent key yields an empty list
        // for them. The other list fields stay null when their key is absent.
        var unitsFormatting: List<UnitFormat>? = emptyList()
        var beginTime: String? = null
        var compareWith: String? = null
        var rawCompareWith: String? = null
        var eventType: String? = null
        var guid: String? = null
        var since: String? = null
        var rawSince: String? = null
        var rawUntil: String? = null
        var routerGuid: String? = null
        var until: String? = null
        var endTime: String? = null
        var nrqlQuery: String? = null
        var accountName: String? = null
        var version: Int? = null
        var contents: List<Map<String, Any>>? = emptyList()
        var eventTypes: List<String>? = null
        var facets: List<String>? = null
        var facetList: List<FacetObject>? = null
        var beginTimeMillis: Long? = null
        var endTimeMillis: Long? = null
        var function: String? = null
        var attribute: String? = null

        // If a key appears more than once, each later occurrence overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(attributeKeys)) {
                // nextString throws when the value is JSON null or an object or array, so these
                // scalar keys must hold strings or numbers.
                0 -> beginTime = reader.nextString()
                1 -> endTime = reader.nextString()
                2 -> eventType = reader.nextString()
                3 -> guid = reader.nextString()
                4 -> since = reader.nextString()
                5 -> compareWith = reader.nextString()
                6 -> rawCompareWith = reader.nextString()
                7 -> rawSince = reader.nextString()
                8 -> rawUntil = reader.nextString()
                9 -> routerGuid = reader.nextString()
                10 -> until = reader.nextString()
                11 -> function = reader.nextString()
                12 -> attribute = reader.nextString()
                // nextLong accepts a number or a numeric string. A value that does not fit a long
                // throws a JsonDataException.
                13 -> beginTimeMillis = reader.nextLong()
                14 -> endTimeMillis = reader.nextLong()
                15 -> version = reader.nextInt()
                // A non-array value, including null, is skipped so that the reader stays aligned
                // on the next key.
                16 ->
                    unitsFormatting =
                        if (reader.peek() == BEGIN_ARRAY)
                            formattingtAdapter.fromJson(reader)
                        else {
                            reader.skipValue()
                            emptyList()
                        }
                17 ->
                    contents =
                        if (reader.peek() == BEGIN_ARRAY)
                            contentsAdapter.fromJson(reader)
                        else {
                            reader.skipValue()
                            emptyList()
                        }
                // An array goes through stringListAdapter, and a bare string becomes a one-element
                // list. For example, "Transaction" becomes ["Transaction"]. Null, numbers and
                // objects are skipped and give an empty list.
                18 ->
                    eventTypes =
                        if (reader.peek() == BEGIN_ARRAY)
                            stringListAdapter.fromJson(reader)
                        else if (reader.peek() == STRING)
                            listOf(reader.nextString())
                        else {
                            reader.skipValue()
                            emptyList()
                        }
                19 ->
                    facets =
                        if (reader.peek() == BEGIN_ARRAY)
                            stringListAdapter.fromJson(reader)
                        else if (reader.peek() == STRING)
                            listOf(reader.nextString())
                        else {
                            reader.skipValue()
                            emptyList()
                        }
                20 -> {
                    // "facet" may be an array, a comma-separated string or a single object
                    facetList = if (reader.peek() == BEGIN_ARRAY)
                        facetListAdapter.fromJson(reader) ?: emptyList()
                    else if (reader.peek() == STRING)
                        reader.nextString()?.split(",")?.map {
                            FacetObject(
                                expression = it
                            )
                        } ?: emptyList()
                    else if (reader.peek() == BEGIN_OBJECT)
                        // A single facet object is wrapped in a one-element list. If the adapter
                        // returns null, the result is an empty list.
                        facetAdapter.fromJson(reader)?.let { listOf(it) } ?: emptyList()
                    else {
                        reader.skipValue()
                        emptyList()
                    }
                }
                21 -> accountName = reader.nextString()
                22 -> nrqlQuery = reader.nextString()
                -1 -> {
                    // Keys outside attributeKeys are dropped together with their values, whatever
                    // shape those values have.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject requires that every value has been consumed; the loop guarantees this by
        // reading or skipping each one.
        reader.endObject()
        // The arguments are positional, so their order must match the Metadata constructor
        // exactly. The ninth argument is always null, so that property is never filled from JSON.
        return Metadata(
            beginTime,
            beginTimeMillis,
            endTime,
            endTimeMillis,
            contents,
            eventType,
            eventTypes,
            guid,
            null,
            facetList,
            facets,
            since,
            compareWith,
            rawCompareWith,
            rawSince,
            rawUntil,
            routerGuid,
            until,
            version,
            function,
            attribute,
            unitsFormatting,
            nrqlQuery,
            accountName
        )
    }

    @ToJson
    fun toJson(metadata: Metadata): String {
        return ""
    }
}
