/*
 * Draws the bold Active Issues heading in a column with a 4 dp gap below it, then, if subtitle is
 * non-null, the subtitle in the secondary style and another 4 dp gap.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text

private class TitleRow10(
    val textColor: Long,
    val subtitle: String?
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // copy keeps every other property of the title style and overrides only the weight,
        // setting it to bold.
        Text(text = "Active Issues", style = titleTextStyle(textColor, composer, 0).copy(fontWeight = FontWeight.Bold))
        Spacer(modifier = GlanceModifier.height(4.dp))
        subtitle?.let { str ->
            Text(text = str, style = secondaryTextStyle(textColor, composer, 0))
            Spacer(modifier = GlanceModifier.height(4.dp))
        }
    }
}
