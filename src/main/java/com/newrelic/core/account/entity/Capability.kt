/*
 * Parcelable holder of one nullable capability name, used as the element type of Account's
 * capabilities list.
 */
package com.newrelic.core.account.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Capability(val name: String?) : Parcelable {
    companion object
}
