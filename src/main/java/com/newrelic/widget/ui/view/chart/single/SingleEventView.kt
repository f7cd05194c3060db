/*
 * Holds a single-event chart's parcelable state: optional table data, loading and detail flags,
 * header data and an optional error message.
 */
package com.newrelic.widget.ui.view.chart.single

import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.table.TableView

import kotlinx.parcelize.Parcelize

@Keep
class SingleEventView {

    @Keep
    @Parcelize
    data class Data(
        val tableData: TableView.TableData? = null,
        val isLoading: Boolean = false,
        val isDetail:Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
         val exceptionMessage: String? = null
    ) :
        Parcelable
}
