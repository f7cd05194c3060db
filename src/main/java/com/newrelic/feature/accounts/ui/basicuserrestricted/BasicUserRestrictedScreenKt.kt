/*
 * Shows a full-screen notice that a feature is closed to the current account. A top bar's only
 * control is a back arrow wired to onBackClick. Below it are a centered lock icon, a bold title
 * and an explanation that tells the user to ask an administrator for an upgrade. The screen keeps
 * no state and takes no data, and all text except the back label is fixed in the code. The caller
 * decides when to show it and handles leaving through the callback.
 */
package com.newrelic.feature.accounts.ui.basicuserrestricted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.accounts.R
import com.newrelic.theme.icon.composableIcon
import app.icons.Icons2
import app.icons.IconResource

/**
 * The caller's modifier goes to the outer column only. Any size or padding passed in shapes the
 * whole screen, top bar included, while the inner content keeps its own modifiers.
 */
@Composable
fun BasicUserRestrictedScreen(onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    NrBackground {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is empty, so the bar shows just the back arrow. Its description comes from
            // string resources, unlike the hard-coded texts below.
            nrTopAppBar(
                title = "",
                icon = Icons.Filled.ArrowBack,
                iconDescription = stringResource(R.string.back),
                onNavigate = onBackClick
            )

            // Centered Content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Icon
                composableIcon(
                    modifier = Modifier.size(64.dp),
                    icon = IconResource(Icons2.lock),
                    tint = MaterialTheme.colorScheme.primary,
                    contentDescription = "restricted access icon"
                )

                // The gaps are fixed: 32 dp from the 64 dp icon to the title, then 24 dp from the
                // title to the description.
                Spacer(modifier = Modifier.height(32.dp))

                // Title
                Text(
                    text = "Upgrade your account",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Description
                Text(
                    text = "This feature is available on Full platform user accounts. Contact your administrator to upgrade",
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

            }
        }
    }
}
