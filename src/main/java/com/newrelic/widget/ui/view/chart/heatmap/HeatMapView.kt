package com.newrelic.widget.ui.view.chart.heatmap

import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView

/**
 * Holds no state or behaviour of its own; it only scopes the nested Data model.
 */
class HeatMapView {
    @Keep
    data class Data(
        var data: List<Row> = emptyList(),
        var rangeStart: String = "",
        var rangeEnd: String = "",
        var facetKey: String = "",
        val hideFilterLinks: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null
    ) {


        /**
         * The data of a row of the heat map
         *
         */
        @Keep
        data class Row(
            val label: String?,
            val values: List<Value>,
            var maxValue: Double,
            val name: String = "values",
            val showFilter: Boolean
        ) {

            /**
             * The data of each "cell" of a row represented by its value, lower bound,
             * and upper bound
             *
             */
            @Keep
            data class Value(
                val value: Double = 0.0,
                val rangeStart: Double = 0.0,
                val rangeEnd: Double = 0.0
            )
        }
    }
}
