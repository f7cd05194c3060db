/*
 * Parcelable settings for the token refresh screen: an optional intent plus link and notification
 * flags, both false by default.
 */
package com.newrelic.feature.login.refreshtoken

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RefreshTokenFragmentConfig(val intent: Intent? = null, val isLink: Boolean = false, val isNotification: Boolean = false) : Parcelable
