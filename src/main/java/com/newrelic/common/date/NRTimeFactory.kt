/*
 * Builds NRTime values from the URI-encoded JSON that NRTime.toString produces or from raw JSON,
 * and turns relative windows into fixed dates.
 */
package com.newrelic.common.date

import android.net.Uri
import com.google.gson.Gson
import java.time.Instant
import java.util.Date

object NRTimeFactory {

    fun fromJsonOrDefault(json: String?): NRTime {
        // Empty input or the literal null falls back to the shared default, and "%7B", an encoded
        // opening brace, marks JSON that must be decoded first.
        if (json.isNullOrEmpty()) {
            return NRTime.ENTITY_DETAIL_DEFAULT_TIME
        } else if (json.contains("%7B")) {
            return  Gson().fromJson(Uri.decode(json), NRTime::class.java)

        } else if (json == "null") {
            return NRTime.ENTITY_DETAIL_DEFAULT_TIME
        }
        else {
            return  Gson().fromJson(
                json,
                NRTime::class.java
            )
        }
    }


    /**
     * Freezes a relative 60-minute window into explicit dates. since() and until() each read the
     * clock, so the span can exceed 60 minutes by a few milliseconds.
     */
    fun createSnapshot(): NRTime {
        val nrTime = NRTime()
        nrTime.sinceDate = nrTime.since()
        nrTime.untilDate = nrTime.until()
        return nrTime
    }

    fun toLast30MinsJson(json: String?): String {
        val endTime = fromJsonOrDefault(json)
        endTime.duration = NRTime.Duration.Last30Mins

        return endTime.toString()
    }

    fun toCurrentWindow(endTime: NRTime): NRTime {
        // Each Instant.now() call reads the clock separately, and the compare type is reset to
        // NONE.
        val start = Date(Instant.now().toEpochMilli() - endTime.duration.toMillis())
        val end = Date(Instant.now().toEpochMilli())

        return NRTime(
            start,
            end,
            endTime.duration,
            endTime.isLinkOrIncident,
            endTime.isCompare,
            NRTime.CompareType.NONE,
            endTime.isSelected,
            endTime.isViolation
        )
    }

}

/**
 * NRTime.fromJsonOrDefault(json), as the screens call it.
 */
fun NRTime.Companion.fromJsonOrDefault(json: String?): NRTime = NRTimeFactory.fromJsonOrDefault(json)
fun NRTime.Companion.toCurrentWindow(endTime: NRTime): NRTime = NRTimeFactory.toCurrentWindow(endTime)
