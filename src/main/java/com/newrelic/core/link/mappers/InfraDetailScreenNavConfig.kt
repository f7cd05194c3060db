/*
 * Carries the infra detail screen's starting tab, its filters for all tabs, its per-tab filters
 * and its per-tab group-by choice, either as an Android Parcel or as a URL-encoded JSON string.
 * writeToParcel and CREATOR must use the same field order and the same count-before-items layout,
 * so a change to one needs the matching change in the other. asArgsString serializes through the
 * shared Gson instance in the companion.
 */
package com.newrelic.core.link.mappers

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import java.net.URLEncoder

@Keep
@Instrumented
data class InfraDetailScreenNavConfig(
    val startTab: String = "SYSTEM",
    val globalFilters: List<NrqlFilter> = listOf(),
    val localFilters: Map<String, List<NrqlFilter>> = mapOf(), // Key is tab name
    val groupByMap: Map<String, FilterItem> = mapOf() // Key is tab name
) : Parcelable {

    companion object {

        @JvmField
        val gson: Gson = GsonBuilder().setLenient().create()

        // Reads the layout written by writeToParcel: lists and maps are prefixed by their size
        @JvmField
        val CREATOR: Parcelable.Creator<InfraDetailScreenNavConfig> =
            object : Parcelable.Creator<InfraDetailScreenNavConfig> {
                override fun createFromParcel(source: Parcel): InfraDetailScreenNavConfig {
                    // Passed to every readParcelable call so the nested NrqlFilter and FilterItem
                    // classes can be resolved while unparcelling.
                    val classLoader = InfraDetailScreenNavConfig::class.java.classLoader
                    // The !! throws if the parcel holds a null here, but writeToParcel always
                    // writes the non-null startTab first.
                    val startTab = source.readString()!!
                    val globalFilters = List(source.readInt()) {
                        source.readParcelable<NrqlFilter>(classLoader)!!
                    }
                    // LinkedHashMap rebuilds the entries in the order they were written, which is
                    // the iteration order of the map at write time.
                    val localFilters = LinkedHashMap<String, List<NrqlFilter>>()
                    repeat(source.readInt()) {
                        val key = source.readString()!!
                        // For each tab the inner list's own count follows its key, matching
                        // writeToParcel's sequence of key, size and then items.
                        localFilters[key] = List(source.readInt()) {
                            source.readParcelable<NrqlFilter>(classLoader)!!
                        }
                    }
                    val groupByMap = LinkedHashMap<String, FilterItem>()
                    repeat(source.readInt()) {
                        val key = source.readString()!!
                        groupByMap[key] = source.readParcelable<FilterItem>(classLoader)!!
                    }
                    return InfraDetailScreenNavConfig(startTab, globalFilters, localFilters, groupByMap)
                }

                override fun newArray(size: Int): Array<InfraDetailScreenNavConfig?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes startTab, then the global filter count and filters, then for each tab its key, count
     * and filters, then for each group-by entry its key and item.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(startTab)

            writeInt(globalFilters.size)
            globalFilters.forEach {
                writeParcelable(it, flags)
            }

            writeInt(localFilters.size)
            localFilters.entries.forEach {
                writeString(it.key)
                writeInt(it.value.size)
                it.value.forEach {
                    writeParcelable(it, flags)
                }
            }

            writeInt(groupByMap.size)
            groupByMap.entries.forEach {
                writeString(it.key)
                writeParcelable(it.value, flags)
            }
        }
    }

    /**
     * Yields an empty string if JSON serialization or encoding throws. Otherwise the JSON is
     * form-encoded, so a string such as {"startTab":"SYSTEM"} becomes
     * %7B%22startTab%22%3A%22SYSTEM%22%7D and spaces become '+'.
     */
    val asArgsString: String
        get() = try {
            URLEncoder.encode(gson.toJson(this), "UTF-8")
        } catch (e: Exception) {
            ""
        }
}
