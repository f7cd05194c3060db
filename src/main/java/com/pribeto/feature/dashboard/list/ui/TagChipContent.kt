/*
 * Lays out one tag as a horizontal row of three texts: the key, a separator string taken from
 * resources, and the value. The row is vertically centred and padded on every side. All three
 * texts share the outlineVariant colour and bodyMedium style. Only size and weight differ: the key
 * is 16 sp at weight 400, the separator 12 sp normal, and the value 16 sp at weight 500.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.feature.dashboard.R

import text.TextConfig

/** Row showing a tag as key, separator and value. */
private class TagChipContent(
    val key: String,
    val value: String
) : Function2<Composer?, Int, Unit> {
    /**
     * Only the captured key and value are read. The composer and changed arguments are not
     * consulted.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // padding(8.dp, 8.dp) sets horizontal then vertical padding, giving 8 dp on all four
        // sides.
        Row(
            modifier = Modifier.padding(8.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            NrpText(
                source = key,
                textConfig = TextConfig(
                    color = colorResource(id = R.color.outlineVariant),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400)
                ),
                fontStyle = MaterialTheme.typography.bodyMedium
            )
            // The separator comes from a string resource rather than a literal. The 4 dp on each
            // side keeps it apart from the key and the value.
            NrpText(
                source = stringResource(id = R.string.text_tag_separator),
                modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                textConfig = TextConfig(
                    color = colorResource(id = R.color.outlineVariant),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                ),
                fontStyle = MaterialTheme.typography.bodyMedium
            )
            // The value has the same colour and 16 sp size as the key. Only its heavier 500 weight
            // sets it apart.
            NrpText(
                source = value,
                textConfig = TextConfig(
                    color = colorResource(id = R.color.outlineVariant),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500)
                ),
                fontStyle = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
