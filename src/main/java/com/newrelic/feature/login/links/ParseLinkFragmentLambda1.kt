package com.newrelic.feature.login.links

import androidx.compose.runtime.Composable
import com.newrelic.core.ui.SizzleSpinner

/**
 * As an object property, this composable lambda is created only once.
 */
internal object ParseLinkFragmentLambda1 {
    // Content shown by ParseLinkFragment: the loading spinner
    val content: @Composable () -> Unit = {
        SizzleSpinner()
    }
}
