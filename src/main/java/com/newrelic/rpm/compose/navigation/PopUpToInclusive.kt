/*
 * Sets inclusive on a popUpTo configuration, so the target destination is popped along with
 * everything above it.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
