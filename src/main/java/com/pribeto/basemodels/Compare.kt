/*
 * Parcelable comparison settings: an optional offset duration and an optional presentation.
 */
package com.pribeto.basemodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Compare(
        val offset_duration: String? = null,
        val presentation: Presentation? = null
) : Parcelable
