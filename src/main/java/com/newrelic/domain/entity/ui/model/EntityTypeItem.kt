/*
 * Parcelable description of one entity type, with its display text, category, integer icon, domain
 * and type.
 */
package com.newrelic.domain.entity.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntityTypeItem(
    val itemText: String,
    val category: String,
    val icon: Int,
    val domain: String,
    val type: String
) : Parcelable
