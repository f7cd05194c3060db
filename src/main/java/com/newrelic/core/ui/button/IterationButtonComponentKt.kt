/*
 * Builds a 64dp-high, full-width row for stepping through the items described by an IterationData.
 * From left to right it holds Back text, a to-start arrow, a centred position counter, a to-end
 * arrow and Next text. Each click handler comes from a factory function that is given the same
 * state.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.newrelic.core.R
import app.icons.Icons2
import ui.controls.IterationData

@Composable
fun IterationButtonRow(
	state: IterationData,
) {
	return Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 16.dp)
			.height(height = 64.dp),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Center
	) {
		// Plain text made clickable; its handler is the lambda returned by
		// IterationButtonBackwardAction for this state.
		Text(
			text = stringResource(id = R.string.back),
			modifier = Modifier
				.clickable(
					onClick = IterationButtonBackwardAction(state)
				),
			style = MaterialTheme.typography.titleMedium.copy(
				color = MaterialTheme.colorScheme.onSurface
			)
		)
		// The back-arrow icon is paired with the to-start action, not the single-step backward
		// action.
		IconButton(
			onClick = IterationButtonToStartAction(state),
			modifier = Modifier
				.fillMaxHeight(),
			content = { Icon(Icons2.arrowBack, null) }
		)

		// The index is shown plus one, so index 2 of 10 items passes 3 and 10 into the format
		// string. The fixed words "error groups" fill its third argument.
		Text(
			text = stringResource(
				id = R.string.iteration_count_builder,
				state.currentItemIndex + 1,
				state.totalItemsCount,
				"error groups"
			),
			modifier = Modifier
				.weight(weight = 1f),
			textAlign = TextAlign.Center,
			maxLines = 1,
			style = MaterialTheme.typography.titleMedium.copy(
				color = MaterialTheme.colorScheme.onSurface
			)
		)
		// Mirrors the to-start button, with a right arrow paired with the to-end action.
		IconButton(
			onClick = IterationButtonToEndAction(state),
			modifier = Modifier
				.fillMaxHeight(),
			content = { Icon(Icons2.arrowRight, null) }
		)
		// Built the same way as Back, using the forward action.
		Text(
			text = stringResource(id = R.string.next),
			modifier = Modifier
				.clickable(
					onClick = IterationButtonForwardAction(state)
				),
			style = MaterialTheme.typography.titleMedium.copy(
				color = MaterialTheme.colorScheme.onSurface
			)
		)
	}
}
