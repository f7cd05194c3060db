/*
 * Parcelable identifiers, all nullable; the entity GUID exists in both snake_case and camelCase
 * fields.
 */
package com.pribeto.basemodels.cds

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Metadata(
    val artifact_id: String? = null,
    val entity_guid: String? = null,
    val entityGuid: String? = null,
    val root_artifact_id: String? = null,
) : Parcelable
