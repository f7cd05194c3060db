package com.newrelic.core.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

/**
 * @param modifier The modifier to be applied to the button.
 * @param onClick Called when the button is clicked.
 * @param enabled Controls the enabled state of the button.
 * @param shape Defines the button's shape.
 * @param border Defines the button's border.
 * @param colors Defines the button's colors.
 * @param contentPadding The spacing values to apply internally between the container and the content.
 * @param interactionSource The [MutableInteractionSource] representing the stream of
 * [Interaction]s for this button.
 * @param label The label to be displayed above the button.
 * @param labelColor The color of the label text.
 * @param backgroundColor The background color behind the button and the label.
 * @param content The content displayed inside the button.
 */
@Composable
fun OutlinedTitleButton(
	onClick: () -> Unit,
	modifier: Modifier,
	enabled: Boolean = true,
	interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
	shape: CornerBasedShape = MaterialTheme.shapes.small,
	border: BorderStroke,
	colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
	contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
	label: String,
	labelColor: Color,
	backgroundColor: Color,
	content: @Composable () -> Unit,
) {
	// The box stacks children at top-start, so the label overlaps the button's top border. The
	// same background sits behind the button and the label. This lets the label's background patch
	// hide the border segment under the text.
	Box(
		modifier = modifier.background(backgroundColor),
		contentAlignment = Alignment.TopStart, // Allows overlapping
	) {
		// The 8dp top padding moves the button down, so the label straddles its top edge.
		// IntrinsicSize.Min sizes the height to the content's minimum intrinsic height.
		OutlinedButton(
			onClick = onClick,
			modifier = Modifier
				.height(IntrinsicSize.Min)
				.fillMaxWidth()
				.padding(top = 8.dp),
			content = { content() },
			enabled = enabled,
			shape = shape,
			colors = colors,
			border = border,
			contentPadding = contentPadding,
			interactionSource = interactionSource,
		)

		// Label with background
		if (label.isNotEmpty()) {
			// This is drawn after the button, so it is on top. Padding comes before background, so
			// the background covers only the text, inset 6dp from the start. An empty label is
			// skipped and leaves the border unbroken. One line with an ellipsis keeps it on the
			// border.
			Text(
				text = label,
				modifier = Modifier
					.padding(start = 6.dp, end = 6.dp)
					.background(backgroundColor)
					.align(Alignment.TopStart), // Anchor to top-start
				style = MaterialTheme.typography.labelSmall,
				color = labelColor,
				fontWeight = FontWeight.Normal,
				maxLines = 1,
				overflow = TextOverflow.Ellipsis,
			)
		}
	}
}
