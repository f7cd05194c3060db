package com.newrelic.core.ui.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.icons.MenuIcon

/**
 * fillMaxWidth is chained after the caller's modifier.
 */
@Composable
fun NavigateButton(
	modifier: Modifier = Modifier,
	text: String?, // The text to display on the button
	icon: MenuIcon? = null, // Optional icon to display on the button
	label: String,
	onClick: () -> Unit // Lambda to handle button click
) =
	// Button composable with the provided modifier, click handler, and content
	OutlinedButton(
		modifier = modifier.fillMaxWidth(),
		onClick = onClick,
		// A null text shows an empty title.
		content = navigateButtonRowContent(description = label, icon = icon, title = text.orEmpty())
	)

/**
 * This overload takes no modifier, so it always fills the width.
 */
@Composable
fun NavigateButton(
	content: @Composable () -> Unit,
	onClick: () -> Unit, // Lambda to handle button click

	) =
	// Full-width button composable with the click handler and content
	OutlinedButton(
		modifier = Modifier.fillMaxWidth(),
		onClick = onClick,
		content = { content() }
	)
