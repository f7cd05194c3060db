/*
 * Optional formatting settings for a value, passed between Android components as a Parcelable and
 * read from JSON with Moshi.
 */
package com.newrelic.widget.ui.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
@JsonClass(generateAdapter = true)
data class FormatUnit(
    val unit: String? = null,
    val type: String? = null,
    val precision: Int? = null,
    val format: String? = null,
    val startTime: Long? = null
) : Parcelable
