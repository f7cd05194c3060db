/*
 * Builds the placeholder row shown in a lazy list when there are no invocations. It stacks a faint
 * top divider, a centered icon, a title and a description from top to bottom, with fixed gaps
 * between them.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.newrelic.theme.icon.composableIcon as Icon
import app.icons.Icons2 as AppIcons
import app.icons.IconResource

/**
 * Typed as a LazyItemScope extension so it can be passed directly as an item's content. It takes
 * no parameters, so every use renders the same icon and strings.
 */
@Suppress("FunctionNaming")
internal val InvocationsEmptyStateItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 1dp line at 30% alpha of inverseSurface, so it reads as a light separator from
        // whatever sits above this item.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.3f)
        )
        // Together with the divider, the spacers give 1 + 20 + 12 + 12 = 45dp of fixed height. The
        // rest of the height comes from the icon and the two texts.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
        )
        // The Column aligns its children to Start, so the icon sits in a full-width Box with
        // Center alignment to place it in the middle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                icon = IconResource(AppIcons.emptyInvocations),
                contentDescription = "Empty invocations",
                tint = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
        )
        // The texts take the full width and center their own lines instead of using a Box. They
        // keep the same 8dp side padding as the icon box.
        Text(
            text = stringResource(id = R.string.invocations_empty_state_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
        )
        // The bodySmall style, smaller than the title's labelMedium, sets this off as secondary
        // text under the title.
        Text(
            text = stringResource(id = R.string.invocations_empty_state_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
