/*
 * Builds the tags section for an entity: a header row with an icon and title, a faint divider, and
 * then one of two branches. When the tag list has entries, it shows a wrapping flow with one chip
 * per non-null tag. When the list is null or empty, it shows a grey fallback text. Each chip shows
 * only the tag's key and its first value. The outer column has no bottom padding, so the 24 dp
 * bottom gap exists only in the chip branch.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.state2.IconResource

import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.feature.dashboard.R

import text.TextConfig

/** Tags header, divider and either a flow of tag chips or a "no tags" text. */
private class TagsSectionContent(
    val entity: Entity
) : Function3<ColumnScope, Composer?, Int, Unit> {
    /**
     * Only the captured entity is read. The scope, composer and changed arguments are ignored.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        changed: Int
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header row spans the full width, with the icon and title packed to the start and
            // centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A fixed 24 dp drawable, tinted black, sits before the header title.
                NrpImage(
                    resource = IconResource(
                        idRes = R.drawable.dash,
                        tintImage = Color.Black
                    ),
                    description = "Tags",
                    modifier = Modifier.size(24.dp)
                )
                // A 5 dp horizontal gap separates the icon from the title.
                Spacer(modifier = Modifier.width(5.dp))
                NrpText(
                    source = stringResource(id = R.string.text_tags_header),
                    textConfig = TextConfig(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600)
                    )
                )
            }
            // The divider uses outlineVariant at 15% alpha. Its 16 dp top padding spaces it below
            // the header row.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.outlineVariant).copy(alpha = 0.15f)
            )
            // isNullOrEmpty catches both a null list and an empty one, so either case falls
            // through to the no-tags text.
            if (!entity.tags.isNullOrEmpty()) {
                // Chips wrap onto new lines when the width runs out, with 8 dp between chips in a
                // line and 8 dp between lines.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A list holding only null entries passes the empty check yet draws no chips,
                    // which leaves an empty flow that still takes up its padding.
                    entity.tags?.forEach { tag ->
                        // Null tags are skipped
                        if (tag != null) {
                            // A null key becomes an empty string. Only the first value is shown,
                            // so a tag with values [a, b] shows a, and a null or empty values list
                            // shows an empty value.
                            TagChip(
                                key = tag.key ?: "",
                                value = tag.values?.firstOrNull() ?: ""
                            )
                        }
                    }
                }
            } else {
                // The grey 14 sp text sits directly under the divider, with no spacing of its own.
                NrpText(
                    source = stringResource(id = R.string.text_no_tags),
                    textConfig = TextConfig(
                        color = Color.Gray,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}
