package com.pribeto.feature.dashboard.list.viewmodel

import androidx.annotation.StringRes
import com.newrelic.rpm.application.NewRelicApplication
import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.feature.dashboard.R

/**
 * The sort orders of the dashboard list: displayName is the visible text, direction the order
 * asked of the server.
 */
enum class SortOption(@StringRes private val labelRes: Int, val direction: SortDirection) {
    A_TO_Z(R.string.nrp_dashboard_sort_a_to_z, SortDirection.ASC);

    val displayName: String
        get() = NewRelicApplication.getInstance().getString(labelRes)
}
