/*
 * Renders the app's settings page with Jetpack Compose and wires each row to an action.
 * SettingsRoute is the entry point. It observes the host lifecycle and builds the intents that
 * open system settings or external links. It then hands everything to SettingsScreen, which
 * records an analytics event on entry, draws the top bar and delegates the rows to
 * SettingsContent. The callbacks are passed positionally through all three functions, so their
 * order has to stay aligned at each call.
 */
package com.newrelic.feature.settings.ui

import analytics.AnalyticsEvents
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.settings.R
import com.newrelic.theme.NrTheme
import com.newrelic.theme.icon.composableIcon
import icons.IconIds
import app.icons.IconResource
import theme2.ColorSchemeHolder
import tracking.AnalyticsTracker

/**
 * Lays out two titled sections split by dividers, then the version line. The
 * notifications-disabled warning is computed here during composition.
 */
@Composable
private fun SettingsContent(modifier: Modifier, onPrimaryActionClick: () -> Unit, onSecondaryActionClick: () -> Unit, onThirdActionClick: () -> Unit, onFourthActionClick: () -> Unit, onVersionClick: () -> Unit, onFifthActionClick: () -> Unit) {
    val context = LocalContext.current
    Surface {
        // The caller's modifier is chained here and also reused on most children, so anything
        // other than a plain Modifier would be applied repeatedly.
        Column(modifier = modifier.fillMaxHeight().fillMaxWidth().padding(top = 16.dp).background(color = MaterialTheme.colorScheme.background)) {
            Text(text = stringResource(R.string.settings_section_1), modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            TextButton(onClick = onPrimaryActionClick, modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp)) {
                Text(text = stringResource(R.string.notification_settings), modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
            }
            Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                // Queried each time this composable runs, not observed. The warning only changes
                // after a recomposition, for example after the user returns from the system
                // notification settings.
                if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With size 24dp and end padding 12dp, the glyph gets 24 - 12 = 12dp of
                        // width and the rest is spacing before the text. The tint comes from the
                        // critical severity's ordinal and the current dark-theme flag.
                        composableIcon(Modifier.size(24.dp).padding(end = 12.dp), IconResource(IconIds.NOTIFICATIONS_OFF), Color(ColorSchemeHolder.colorFor(AlertSeverity.SEV_CRITICAL.ordinal, isSystemInDarkTheme())), "notifications disabled")
                        Text(text = stringResource(R.string.notification_disabled), style = MaterialTheme.typography.labelSmall.copy(color = Color(ColorSchemeHolder.colorFor(AlertSeverity.SEV_CRITICAL.ordinal, isSystemInDarkTheme()))))
                    }
                }
                TextButton(onClick = onFifthActionClick, modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp)) {
                    // Inside TextButton's row scope, weight(1f) lets the label take the remaining
                    // width so the start alignment holds.
                    Text(text = stringResource(R.string.app_notifications), modifier = modifier.weight(1f), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
                }
            }
            TextButton(onClick = onSecondaryActionClick, modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp)) {
                Text(text = stringResource(R.string.app_permissions), modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
            }
            Divider(modifier = Modifier.padding(vertical = 16.dp), color = MaterialTheme.colorScheme.onPrimary, thickness = 1.dp)
            Text(text = stringResource(R.string.settings_section_2), modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
            TextButton(onClick = onThirdActionClick, modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp)) {
                Text(text = stringResource(R.string.privacy_notice), modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
            }
            TextButton(onClick = onFourthActionClick, modifier = modifier.fillMaxWidth(), contentPadding = PaddingValues(0.dp)) {
                Text(text = stringResource(R.string.terms_and_conditions), modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Start)
            }
            Divider(modifier = Modifier.padding(vertical = 16.dp), color = MaterialTheme.colorScheme.onPrimary, thickness = 1.dp)
            // Padding comes before clickable, so only the inner text area reacts to taps and the
            // 16dp/8dp margin does not.
            Text(text = "Version : 5.41.7", modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).clickable { onVersionClick() }, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Maps the caller's three callbacks to back, notification settings and version tap. The other four
 * actions are built here from the local Context.
 */
@Composable
internal fun SettingsRoute(onFirstClick: () -> Unit, onSecondClick: () -> Unit, onThirdClick: () -> Unit) {
    val context = LocalContext.current
    // Reading value subscribes this composition to the observed state, so every lifecycle event,
    // such as ON_RESUME, recomposes the route and passes the new event down.
    val event = LocalLifecycleOwner.current.lifecycle.observeAsState().value
    NrTheme { Surface {
        SettingsScreen(Modifier, event, onFirstClick, onSecondClick, {
            // The action string is the platform's application-details settings action. The
            // package: URI makes it open this app's own page.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.setData(Uri.parse("package:" + context.getPackageName()))
            context.startActivity(intent)
        }, {
            // Privacy, terms and battery-optimisation rows all open a view intent for a URL held
            // in string resources. Whatever app handles the URL chooses how to show it.
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.settings_privacy_link))))
        }, {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.settings_terms_link))))
        }, {
            context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.settings_battery_optimisation_link))))
        }, onThirdClick)
    } }
}

@Composable
private fun SettingsScreen(modifier: Modifier, event: Lifecycle.Event, onBackClick: () -> Unit, onFirstActionClick: () -> Unit, onSecondActionClick: () -> Unit, onThirdActionClick: () -> Unit, onFourthActionClick: () -> Unit, onFifthActionClick: () -> Unit, onSixthActionClick: () -> Unit) {
    // Keyed on Unit, so the event is logged once each time the screen enters composition.
    // Lifecycle-driven recompositions do not log it again.
    LaunchedEffect(Unit) {
        AnalyticsTracker.recordEvent(AnalyticsEvents.ACCOUNT_SETTINGS_SCREEN_OPEN)
    }
    Surface {
        Column {
            nrTopAppBar(stringResource(R.string.settings), Icons.Filled.ArrowBack, stringResource(R.string.prev_screen), onNavigate = onBackClick)
            // onSixthActionClick (the caller's onThirdClick) is the version tap, and
            // onFifthActionClick (the battery-optimisation link) the app notifications row.
            SettingsContent(modifier, onFirstActionClick, onSecondActionClick, onThirdActionClick, onFourthActionClick, onSixthActionClick, onFifthActionClick)
        }
    }
}

// Exposes the latest lifecycle event as state while the composable is in the composition.
@Composable
private fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Starts as ON_ANY until the first event arrives. remember keeps the same state object across
    // recompositions.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the lifecycle, so a different lifecycle disposes the old observer and registers a
    // new one.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event -> state.value = event }
        // A newly added observer receives catch-up events up to the lifecycle's current state, so
        // the state soon holds the latest event.
        addObserver(observer)
        // Removing the observer on dispose stops later events from writing into state that has
        // left the composition.
        onDispose { removeObserver(observer) }
    }
    return state
}
