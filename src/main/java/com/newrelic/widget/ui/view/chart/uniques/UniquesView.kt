/*
 * Parcelable state for a row-list chart view: loading and detail flags, header data, text rows and
 * an optional error message.
 */
package com.newrelic.widget.ui.view.chart.uniques

import android.os.Parcelable

import androidx.annotation.Keep

import com.newrelic.widget.ui.view.HeaderView

import kotlinx.parcelize.Parcelize

class UniquesView {

    /**
     * The defaults give an empty state that is not loading, so Data() can serve as the initial
     * value.
     */
    @Keep
    @Parcelize
    data class Data(
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,  // 위젯 혹은 상세 페이지
        var headerData: HeaderView.Data = HeaderView.Data(),
        var rows: List<String> = emptyList(),
        val exceptionMessage: String? = null
    ) : Parcelable
}
