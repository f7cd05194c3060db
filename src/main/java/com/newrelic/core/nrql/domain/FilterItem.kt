package com.newrelic.core.nrql.domain

import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A [Parcelable] class that contains filter data.
 */
@Parcelize
@JsonClass(
    generateAdapter = true
)
/**
 * isSelected is a var yet part of equals and hashCode, so toggling it changes equality.
 */
data class FilterItem(
    var isSelected: Boolean = false, val label: String, val key: String, val type: String = "string"
) : Parcelable {
    companion object {
        /**
         * This Gson instance is lenient and leaves characters such as < and > unescaped.
         */
        @JvmField
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .setLenient()
            .create()

        // Written out in FilterJsonEncoder; callers name it on FilterItem.
        fun toEncodedJson(list: List<FilterItem>): String = app.format.FilterJsonEncoder.toEncodedJson(list)
    }

}
