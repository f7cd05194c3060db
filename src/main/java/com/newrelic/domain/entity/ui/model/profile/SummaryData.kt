package com.newrelic.domain.entity.ui.model.profile

import androidx.annotation.Keep
import java.lang.ref.WeakReference

/**
 * Summary data for a transaction profile.
 *
 * @property vanityMetricData The path and timing metrics of the transaction.
 * @property segments The segments of the transaction.
 * @property topSegments The aggregated segments whose exclusive durations make up [calculatedDuration].
 */
@Keep
data class SummaryData(
    val vanityMetricData: VanityMetricData,
    var segments: List<SegmentData> = listOf(),
    var topSegments: List<SummarySegmentData> = listOf()
) {

    private var _calculatedDuration: Double = 0.0
    private var cachedTopSegments: List<SummarySegmentData>? = null

    private fun addCalculatedDuration() {
        val total = topSegments.sumOf { it.exclusiveDuration }
        // 10e-9 is 1e-8, so an empty or all-zero list yields 1e-8 instead of 0 and the total stays
        // strictly positive.
        _calculatedDuration = total.coerceAtLeast(10e-9)
    }

    // Recomputed only when topSegments has changed since the last call
    val calculatedDuration: Double
        get() {
            // Compares by list equality, not identity, so assigning an equal list keeps the stored
            // total; changing elements inside the same list does not trigger a recompute.
            if (cachedTopSegments != topSegments) {
                cachedTopSegments = topSegments
                addCalculatedDuration()
            }
            return _calculatedDuration
        }

    /**
     * Path and timing metrics of a transaction.
     *
     * @property path The transaction path.
     * @property responseTime The total response time.
     * @property cpuTime The CPU time.
     * @property gcTime The garbage collection time.
     */
    @Keep
    data class VanityMetricData(
        val path: String?,
        val responseTime: Double?,
        var cpuTime: Double?,
        var gcTime: Double? = null,
    )

    /**
     * An aggregated summary of a segment.
     *
     * @property name The name of the segment.
     * @property count The count of this segment.
     * @property exclusiveDuration The exclusive time spent in this segment.
     * @property totalLabel An optional label for the total.
     */
    @Keep
    data class SummarySegmentData(
        val name: String,
        var count: Int = 0,
        var exclusiveDuration: Double = 0.0,
        val totalLabel: String? = null
    ) {
        /**
         * Declared outside the constructor, so not part of equals, hashCode or copy.
         */
        var category: String? = null

        var color: Int? = null

        var uiName: String? = null
    }

    /**
     * A single segment within the transaction's call stack.
     * The exclusive duration is derived from [duration] minus the durations of [children]
     * unless it was given.
     *
     * @property guid The GUID of the segment instance.
     * @property name The name of the segment.
     * @property duration The inclusive duration of this segment.
     * @property timestamp The timestamp of the segment.
     */
    @Keep
    data class SegmentData(
        val guid: String,
        val name: String,
        val duration: Double,
        val timestamp: Double,

        //this is backing field for exclusiveDuration
        private var _exclusiveDuration: Double? = null
    ) {
        /**
         * Held weakly so a child never keeps its parent reachable; get() may return null.
         */
        var parent: WeakReference<SegmentData>? = null
        var children: MutableList<SegmentData> = ArrayList()

        fun calculateExclusiveFromDuration() {
            // Subtracts the children's inclusive durations, e.g. 10 − (4 + 3) = 3; if children sum
            // to 12 the result −2 is clamped to 0.
            val remaining = children.fold(duration) { acc, child -> acc - child.duration }
            _exclusiveDuration = remaining.takeIf { it >= 0 } ?: 0.0
        }

        val exclusiveDuration: Double
            get() {
                // Computed once on first read; later changes to children are not reflected unless
                // calculateExclusiveFromDuration is called again.
                if (_exclusiveDuration == null) {
                    calculateExclusiveFromDuration()
                }

                return _exclusiveDuration ?: 0.0
            }

        companion object
    }
}
