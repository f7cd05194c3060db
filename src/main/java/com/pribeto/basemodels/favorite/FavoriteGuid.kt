/*
 * Holds one string id and is Parcelable through the @Parcelize-generated implementation.
 */
package com.pribeto.basemodels.favorite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteGuid(
    val id: String
): Parcelable
