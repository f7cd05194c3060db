package com.newrelic.core.ui

import androidx.annotation.Keep

/**
 * One expandable card's state. Callers name it in several ways: a title or headline, a subtitle
 * or sublabel, content text, and loading (isLoading, showProgressIndicator) and error (showRetry,
 * hasError) flags.
 */
@Keep
data class ExpandableCardData(
    var title: String = "",
    val subtitle: String? = null,
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val showRetry: Boolean = false,
    val headline: String? = null,
    val sublabel: String? = null,
    val content: String? = null,
    val showProgressIndicator: Boolean = false,
    val hasError: Boolean = false,
    val isHighlighted: Boolean = false,
)
