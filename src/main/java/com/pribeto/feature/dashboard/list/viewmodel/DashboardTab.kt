package com.pribeto.feature.dashboard.list.viewmodel

import androidx.annotation.StringRes
import com.newrelic.rpm.application.NewRelicApplication
import com.pribeto.feature.dashboard.R

/**
 * The tabs of the dashboard list; label is the visible tab text.
 */
enum class DashboardTab(@StringRes private val labelRes: Int) {
    FAVOURITES(R.string.nrp_dashboard_tab_favourites),
    ALL(R.string.nrp_dashboard_tab_all);

    val label: String
        get() = NewRelicApplication.getInstance().getString(labelRes)

    companion object {
        /** The tab whose label is the given text. */
        fun fromLabel(label: String): DashboardTab = entries.first { it.label == label }
    }
}
