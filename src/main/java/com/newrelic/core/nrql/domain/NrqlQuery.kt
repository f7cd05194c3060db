package com.newrelic.core.nrql.domain

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
@Keep
data class NrqlQuery(
    val nrql: String,
    val account_id: Long?,
) : Parcelable {
    // Transient: the query is sent as JSON by Gson (CdsWidgetRequestSerializer), which must not try to
    // write this regex helper (java.util.regex.Pattern) into the request body.
    @Transient
    val timePattern = "\\b(since|ago|until|starttime|endtime)\\b".toRegex()

    /**
     * True when any time-clause word appears, compared after lowercasing, e.g. "SELECT count(*)
     * FROM Log SINCE 1 hour ago".
     */
    fun containsTimeString(): Boolean {
        val nrql = nrql.lowercase()
        return timePattern.containsMatchIn(nrql)
    }
}
