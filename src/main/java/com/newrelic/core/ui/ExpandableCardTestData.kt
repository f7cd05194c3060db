package com.newrelic.core.ui

import androidx.annotation.Keep

/**
 * Container for a list of [ExpandableCardData] items used in tests.
 *
 * @property data The list of [ExpandableCardData] items to be tested
 *
 * @see ExpandableCardData
 */
@Keep
data class ExpandableCardTestData(val data: List<ExpandableCardData>)
