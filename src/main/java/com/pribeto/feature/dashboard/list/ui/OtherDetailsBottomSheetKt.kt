/*
 * Shows the details of an Entity in a bottom sheet. A header row holds the shortened entity name
 * and a close button, followed by two white, bordered cards filled by OtherDetailsBottomSheetCard1
 * and OtherDetailsBottomSheetCard2 from the same entity, then bottom spacing. DetailRow lays out a
 * label and value pair, and TagChip wraps TagChipContent in a tinted rounded surface.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.feature.dashboard.R
import app.ui.state2.IconResource
import text.TextConfig

@Composable
fun OtherDetailsBottomSheet(entity: Entity, onClose: () -> Unit) {

    Column(modifier = Modifier.fillMaxWidth()) {

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 10.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A null name becomes an empty string, and splitting it gives a single empty word,
                // so it passes through the else branch unchanged.
                val text = entity.name ?: ""
                // The split is on single spaces, so consecutive spaces produce empty words that
                // count toward the four-word limit, e.g. "a  b" gives ["a", "", "b"].
                val words = text.split(" ")

                // more than four words: keep the first four, then an ellipsis and the last word
                val formattedText =
                    if (words.size > 4) {
                        // Example: "one two three four five six" has 6 words and becomes "one two
                        // three four… six"; "five" is dropped.
                        words.take(4).joinToString(" ") + "… " + words.last()
                    } else {
                        text
                    }

                // Weight 6f gives the name all the width left beside the unweighted close button;
                // maxLines 1 with Ellipsis can still truncate a shortened name that is too wide.
                NrpText(
                    text = formattedText,
                    textConfig = TextConfig(
                        color = colorResource(id = R.color.colorTextMain),
                        textSize = 16.sp,
                        weight = FontWeight(600),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    ),
                    modifier = Modifier.weight(6f)
                )

                NrpImageButton(
                    res = IconResource(R.drawable.round_close_24),
                    contentDescription = "Close",
                    onClick = onClose
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
        ) {

            // Both cards share the 12dp shape and white container; this one's border is
            // colorPrimary at 15% alpha.
            Card(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, colorResource(R.color.colorPrimary).copy(alpha = 0.15f))
            ) {
                OtherDetailsBottomSheetCard1(entity)
            }

            // The top padding of 16dp separates this card from the first; its border uses a fixed
            // color literal rather than the resource, also at 15% alpha.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color(0xFF634CD6).copy(alpha = 0.15f)),
            ) {
                OtherDetailsBottomSheetCard2(entity)
            }

            // Keeps 32dp of empty space under the second card at the bottom of the sheet.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
fun DetailRow(title: String, changed: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Labels use the inactiveFont color and values use colorTextMain, both at 14sp and weight
        // 500.
        NrpText(
            modifier = Modifier.width(100.dp),
            text = title,
            style = MaterialTheme.typography.bodyMedium,
            textConfig = TextConfig(
                color = colorResource(R.color.inactiveFont),
                textSize = 14.sp,
                weight = FontWeight(500)
            )
        )

        Spacer(modifier = Modifier.width(50.dp))

        NrpText(
            modifier = Modifier.weight(1f),
            text = changed,
            style = MaterialTheme.typography.bodyMedium,
            textConfig = TextConfig(
                color = colorResource(R.color.colorTextMain),
                textSize = 14.sp,
                weight = FontWeight(500)
            )
        )
    }
}

@Composable
fun TagChip(key: String, changed: String) {
    Surface(
        modifier = Modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.colorPrimary).copy(alpha = 0.15f)
    ) {
        TagChipContent(key, changed)
    }
}
