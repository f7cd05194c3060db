/*
 * Repeats a timeRow call with the captured color, label, timestamp and changed value, ORing in bit
 * 1 and passing the result through updateChangedFlags.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class TimeRow15(
    val textColor: Long,
    val timeAgo: String,
    val timestamp: Long,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        timeRow(textColor, timeAgo, timestamp, composer, updateChangedFlags(changed or 1))
    }
}
