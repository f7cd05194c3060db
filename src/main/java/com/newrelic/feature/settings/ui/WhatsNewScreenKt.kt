/*
 * Lists release notes up to this build's version code, each with a link that opens the full notes.
 * WhatsNewRoute gets its view model from Hilt, routes system back to onBack and passes down the
 * current notes and a badge callback. WhatsNewScreen reports the build code through that callback,
 * filters the notes and lays them out in a scrolling column.
 */
package com.newrelic.feature.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.remoteconfig.RemoteConfigProvider.ReleaseNotes
import com.newrelic.theme.NrTheme

@Composable
internal fun WhatsNewRoute(
    onBack: () -> Unit,
    model: WhatsNewViewModel = hiltViewModel()
) {
    val latestFeature = model.features

    NrTheme(false, false) {
        // Intercepts system back while this route is composed and calls onBack instead of the
        // default handling.
        BackHandler(onBack = onBack)
        WhatsNewScreen(
            features = latestFeature.value,
            setWhatsNewBadge = { model.setWhatsNewBadge(it) }
        )
    }
}

/**
 * setWhatsNewBadge is called directly in the body, so it fires on every composition of this
 * screen, not just once.
 */
@Composable
internal fun WhatsNewScreen(
    features: List<ReleaseNotes>,
    setWhatsNewBadge: (Int) -> Unit
) {
    // 913 is the version code of this build
    setWhatsNewBadge(913)
    // Captured here because the click lambda below runs outside composition, where LocalContext
    // cannot be read.
    val context = LocalContext.current

    // Keeps notes with a versionCode at or below 913, in their given order. For example, codes
    // 912, 913 and 914 leave 912 and 913, and an empty list gives an empty column.
    val filteredFeatures = features.filter { it.versionCode <= 913 }

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each note is followed by a spacer, a divider and another spacer, so a divider also
        // appears after the last note.
        filteredFeatures.forEach { feature ->
            Text(
                text = feature.version,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                text = feature.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )

            Text(
                text = "Read more",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable { OpenReleaseNotes(context, feature)() },
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelLarge
            )

            Spacer(modifier = Modifier.height(8.dp))

            Divider(color = MaterialTheme.colorScheme.onBackground)

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
