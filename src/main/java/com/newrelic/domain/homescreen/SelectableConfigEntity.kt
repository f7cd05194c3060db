/*
 * Holds a config item's name, guid and selection flag, unselected by default.
 */
package com.newrelic.domain.homescreen

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SelectableConfigEntity(
    val name: String,
    val guid: String,
    val isSelected: Boolean = false,
)
