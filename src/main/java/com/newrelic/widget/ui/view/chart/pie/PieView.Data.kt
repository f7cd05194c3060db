package com.newrelic.widget.ui.view.chart.pie

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so Data() gives an empty, non-loading, non-detail state.
 */
@Keep
@Parcelize
data class Data(
    val pieData: PieData? = null,
    val isLoading: Boolean = false,
    val isDetail: Boolean = false,
    var headerData: HeaderView.Data = HeaderView.Data(),
    val exceptionMessage: String? = null
) : Parcelable
