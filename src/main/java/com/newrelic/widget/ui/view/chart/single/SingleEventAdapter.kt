/*
 * Nests an attribute and value row type whose defaults fill in any argument left out.
 */
package com.newrelic.widget.ui.view.chart.single

import androidx.annotation.Keep

@Keep
internal class SingleEventAdapter {

    @Keep
    data class SingleEventListItem(
        var attribute: String = "NA",
        val value: String = "--"
    )
}
