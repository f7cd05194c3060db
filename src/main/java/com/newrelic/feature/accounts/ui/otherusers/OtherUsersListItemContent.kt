/*
 * Draws one domain row as a padded column holding a single row: a label of up to two lines on the
 * left and a 24 dp icon on the right. The icon shows whether the domain is the current one. Both
 * the label text and the icon choice come only from the given domain's fields.
 */
package com.newrelic.feature.accounts.ui.otherusers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.account.entity.User
import com.newrelic.theme.icon.composableIcon

@Composable
fun OtherUsersListItemContent(domain: User.AuthenticationDomain) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Example: a domainName of "eu" with an organizationName of "ops" gives "eu-ops". An
            // empty organizationName gives just "eu", with no trailing hyphen.
            val text = when(domain.organizationName.isNotEmpty()) {
                true -> "${domain.domainName}-${domain.organizationName}"
                false -> domain.domainName
            }

            Text(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 4.dp)
                    .weight(1f, false),
                text = text,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2

            )
            // The two branches differ only in the vector. Each one falls back to the rounded
            // hexagon when its Icons2 entry is null, and both use the same modifier, content
            // description and primary tint.
            when(domain.isCurrent) {
                true ->
                    composableIcon(
                        Modifier
                            .fillMaxHeight()
                            .padding(start = 4.dp)
                            .width(24.dp),
                        ImageVectorIcon(Icons2.currentDomain ?: Icons.Rounded.Hexagon),
                        contentDescription = "Log into other domain",
                        tint = MaterialTheme.colorScheme.primary
                    )

                false ->
                    composableIcon(
                        Modifier
                            .fillMaxHeight()
                            .padding(start = 4.dp)
                            .width(24.dp),
                        ImageVectorIcon(Icons2.otherDomain ?: Icons.Rounded.Hexagon),
                        contentDescription = "Log into other domain",
                        tint = MaterialTheme.colorScheme.primary
                    )
            }

        }
    }
}
