/*
 * Describes what a billboard chart shows: values with display text, threshold color or alert level
 * and a previous-value comparison, plus header and loading, empty and detail flags.
 */
package com.newrelic.widget.ui.view.chart.billboard

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * BillboardView holds no state here; it only groups Data and Threshold.
 */
class BillboardView {
    @Keep
    @Parcelize
    data class Data(
        val values: List<Value> = emptyList(),
        val isEmpty: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val exceptionMessage: String? = null,
        var headerData: HeaderView.Data = HeaderView.Data()
    ) : Parcelable {

        // Printed under the short name "Data".
        override fun toString(): String =
            "Data(values=$values, isEmpty=$isEmpty, isLoading=$isLoading, isDetail=$isDetail, " +
                "exceptionMessage=$exceptionMessage, headerData=$headerData)"

        @Keep
        @Parcelize
        data class Value(
            val value: @RawValue Any? = null,
            val valueString: String? = null,
            val suffix: String? = null,
            val thresholdColor: Int? = null,
            val thresholdAlertLevel: Threshold? = null,
            val previousValue: @RawValue Any? = null,
            val percentChangeString: String? = null,

            var arrow: Int? = null,
            var shouldShowPercent: Boolean = false,
        ) : Parcelable
    }


    /**
     * Alert level of a Value, kept in thresholdAlertLevel apart from the thresholdColor int.
     */
    enum class Threshold {
        Critical, Warning, Ok
    }
}
