/*
 * Holds the parcelable state a funnel chart view renders. Data carries header, identifiers, notes
 * and an ordered list of FunnelRow entries. Every field has a default, so Data() builds an empty
 * instance.
 */
package com.newrelic.widget.ui.view.chart.funnel

import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView

import kotlinx.parcelize.Parcelize

class FunnelView {
    @Keep
    @Parcelize
    data class Data(
        val isDetail: Boolean = false,
        val isLoading: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val widgetId: String? = null,
        val id: String = "",
        val maxValue: Number = 0,
        val notes: String? = null,
        val rowValues: List<FunnelRow> = listOf(),
        val exceptionMessage: String? = null
    ) : Parcelable {
        @Keep
        @Parcelize
        data class FunnelRow(
            val rowValue: Number = 0,
            val rowLabel: String = "",
            val rowName: String = ""
        ) : Parcelable
    }
}
