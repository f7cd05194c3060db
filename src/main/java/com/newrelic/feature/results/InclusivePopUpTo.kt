/*
 * Sets a popUpTo to inclusive, so the target entry is popped as well.
 */
package com.newrelic.feature.results

import androidx.navigation.PopUpToBuilder

object InclusivePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
