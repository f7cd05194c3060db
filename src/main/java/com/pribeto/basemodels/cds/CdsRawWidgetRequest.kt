package com.pribeto.basemodels.cds

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * used to call CDS with the raw widget configuration
 */
@Parcelize
data class CdsRawWidgetRequest(
  val nrql: String? = null,
  var account_id: Long? = null,
  val includeRaw: Boolean = false,
) : Parcelable
