package com.newrelic.core.ui

import androidx.annotation.Keep

@Keep
data class ExpandableCardData(
    var title: String,
    val subtitle: String? = null,
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val showRetry: Boolean = false,
)
