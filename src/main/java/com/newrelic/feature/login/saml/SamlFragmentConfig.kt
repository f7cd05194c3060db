package com.newrelic.feature.login.saml

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Configuration parcelable that can be passed to the [SamlFragment] fragment when navigating.
 */
@Keep
@Parcelize
data class SamlFragmentConfig(
    val intent: Intent
) : Parcelable
