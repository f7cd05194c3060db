/*
 * Shows a full-size error screen with its content centered: an error icon tinted with the theme's
 * error colour, a title, the message, and a Retry button that calls the caller's callback. The
 * column puts 16dp between its children, and the two 8dp spacers add extra room above the title
 * and above the button.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import app.ui.state2.VectorIcon
import text.TextConfig

/**
 * The message has no default and must always be passed; the title falls back to a fixed generic
 * line when the caller omits it.
 */
@Composable
fun NrpErrorState(
    message: String, onRetry: () -> Unit, modifier: Modifier = Modifier,
    title: String = "Something went wrong",
) {
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center) {
    // spacedBy also counts each Spacer as a child, so the gap from icon to title is 16 + 8 + 16 =
    // 40dp, and the same 40dp separates the message from the button.
    Column(
        modifier = Modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
      NrpImage(
          content = VectorIcon(
              imageVector = Icons.Filled.ErrorOutline, tint = MaterialTheme.colorScheme.error),
          label = "Error",
          modifier = Modifier.size(64.dp),
      )
      Spacer(modifier = Modifier.height(8.dp))
      // The title uses onSurface with titleMedium, while the message below uses onSurfaceVariant
      // with bodyMedium; both are centered for multi-line text.
      NrpText(
          text = title,
          textConfig = TextConfig(
              color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center),
          style = MaterialTheme.typography.titleMedium,
      )
      NrpText(
          text = message,
          textConfig = TextConfig(
              color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center),
          style = MaterialTheme.typography.bodyMedium,
      )
      Spacer(modifier = Modifier.height(8.dp))
      // The composable holds no state of its own, so any reload has to happen inside onRetry.
      NrpTextButton(
          text = "Retry",
          onClick = onRetry,
      )
    }
  }
}
