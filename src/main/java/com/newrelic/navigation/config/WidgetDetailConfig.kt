/*
 * Parcelable navigation argument carrying one widget, its layout id and an optional mutable time,
 * kept from shrinking by @Keep.
 */
package com.newrelic.navigation.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class WidgetDetailConfig(val layoutId: Int, val widget: Widget, var time: NRTime? = null) : Parcelable
