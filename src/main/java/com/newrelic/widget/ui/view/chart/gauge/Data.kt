/*
 * Holds the parcelable state a gauge chart view renders: value, limit and label strings plus a
 * float percentage. The percentage drives the limit-exceeded flag and the blue share.
 */
package com.newrelic.widget.ui.view.chart.gauge

import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView

import kotlinx.parcelize.Parcelize

class GaugeView {
    @Keep
    @Parcelize
    data class Data(
        val isDetail: Boolean = false,
        val isLoading: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val value: String? = null,
        val limit: String? = null,
        val label: String? = null,
        val percentage: Float = 0f,
        val percentageString: String? = null,
        val limitExceeded: Boolean = percentage > 100f,
        val exceptionMessage: String? = null
    ) : Parcelable {
        // Over the limit, the limit's share of the value in percent; otherwise the percentage itself.
        fun getBluePercentage(): Float {
            // limitExceeded defaults to percentage > 100f, but a caller may set it. For example,
            // percentage 250 gives (100 / 250) * 100 = 40, while 80 stays 80.
            return if (limitExceeded) {
                (100f / percentage) * 100
            } else {
                percentage
            }
        }
    }
}
