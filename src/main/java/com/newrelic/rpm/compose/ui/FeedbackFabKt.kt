/*
 * Draws a feedback floating button that expands into two labelled action rows stacked above it.
 * Whether it is open lives only in local Compose state, and the scale and alpha animations of both
 * rows follow that state. The send action calls onExpand and then collapses the menu. The remove
 * action collapses the menu first and then calls onDone. DashboardFabDismissDialog is a separate
 * alert that a caller can show after removal.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.newrelic.rpm.R

/**
 * Both the OK button and a dismiss request, such as a tap outside the dialog, call the same
 * onDismiss, so the caller handles one callback either way.
 */
@Composable
fun DashboardFabDismissDialog(onDismiss: () -> Unit) {
	AlertDialog(onDismissRequest = onDismiss,
	            confirmButton = {
		            TextButton(onClick = onDismiss) { Text("OK") }
	            },
	            text = { Text("Feedback can be sent from the dashboard menu at any time.") })
}

@Composable
fun FeedbackFab(onExpand: () -> Unit,
                onDone: () -> Unit,
                modifier: Modifier) {
	// Kept in remember, so it resets to collapsed whenever FeedbackFab leaves the composition, and
	// the parent cannot read it.
	var expanded by remember { mutableStateOf(false) }

	// A damping ratio of 0.5 is underdamped, so on opening the rows overshoot past scale 1 before
	// they settle. A scale change does not alter measured size, so the rows keep their space in
	// the Column even while drawn at 0.
	val scale by animateFloatAsState(targetValue = if (expanded) 1f else 0f,
	                                 animationSpec = spring(dampingRatio = 0.5f,
	                                                        stiffness = 1500f),
	                                 label = "fabItemScale")

	// Uses the default damping ratio rather than the 0.5 used for scale, so opacity settles
	// between 0 and 1 while the scale bounces.
	val alpha by animateFloatAsState(targetValue = if (expanded) 1f else 0f,
	                                 animationSpec = spring(stiffness = 1500f),
	                                 label = "fabItemAlpha")

	val fabHeight = 52.dp
	val buttonSize = 44.dp
	val labelStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 14.sp)

	// Remembered with no keys because it only flips local state and captures no parameter.
	val toggle = remember { { expanded = !expanded } }
	// Keyed on onExpand, so a new callback from the parent replaces the cached lambda. The
	// callback runs before the menu collapses.
	val sendClick = remember(onExpand) { { onExpand(); expanded = false } }
	// The order is the reverse of sendClick: the menu collapses first, and then onDone runs.
	val removeClick = remember(onDone) { { expanded = false; onDone() } }

	// The Column stacks, from top to bottom, the remove row, the send row and the main button.
	// Alignment.End lines the narrower rows up with the button's right edge.
	Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
		Column(verticalArrangement = Arrangement.spacedBy(12.dp),
		       horizontalAlignment = Alignment.End) {
			Row(modifier = Modifier.scale(scale)
					.alpha(alpha),
			    verticalAlignment = Alignment.CenterVertically,
			    horizontalArrangement = Arrangement.spacedBy(10.dp)) {
				Text(text = "Remove button",
				     style = labelStyle,
				     color = MaterialTheme.colorScheme.onSurface,
				     modifier = Modifier.clip(RoundedCornerShape(50))
						     .clip(RoundedCornerShape(50))
						     .background(Color(0xFFF2F2F7))
						     .padding(horizontal = 12.dp,
						              vertical = 8.dp))

				// The outline colour behind the close icon sets this button apart from the
				// primary-coloured send button below it.
				IconButton(onClick = removeClick,
				           modifier = Modifier.size(buttonSize)
						           .clip(CircleShape)
						           .background(MaterialTheme.colorScheme.outline),
				           content = {
					           Icon(imageVector = Icons.Outlined.Close,
					                contentDescription = "Remove button",
					                tint = MaterialTheme.colorScheme.onPrimary)
				           })
			}

			Row(modifier = Modifier.scale(scale)
					.alpha(alpha),
			    verticalAlignment = Alignment.CenterVertically,
			    horizontalArrangement = Arrangement.spacedBy(10.dp)) {
				Text(text = "Send Feedback",
				     style = labelStyle,
				     color = MaterialTheme.colorScheme.onSurface,
				     modifier = Modifier.clip(RoundedCornerShape(50))
						     .clip(RoundedCornerShape(50))
						     .background(Color(0xFFF2F2F7))
						     .padding(horizontal = 12.dp,
						              vertical = 8.dp))

				IconButton(onClick = sendClick,
				           modifier = Modifier.size(buttonSize)
						           .clip(CircleShape)
						           .background(MaterialTheme.colorScheme.primary),
				           content = {
					           Icon(painter = painterResource(R.drawable.feedback_icon),
					                contentDescription = "Send Feedback",
					                tint = MaterialTheme.colorScheme.onPrimary)
				           })
			}

			// The icon swaps as soon as expanded flips, and only the rotation animates. On
			// opening, the Close icon springs from 0° toward 45°, slightly overshooting at damping
			// 0.6. On closing, the feedback icon springs back to 0°.
			IconButton(onClick = toggle,
			           modifier = Modifier.size(fabHeight)
					           .clip(CircleShape)
					           .background(MaterialTheme.colorScheme.primary),
			           content = {
				           val isOpen = expanded

				           val rotation by
						           animateFloatAsState(targetValue = if (isOpen) 45f else 0f,
						                           animationSpec = spring(dampingRatio = 0.6f,
						                                          stiffness = 1200f),
						                           label = "iconRotation")

				           if (isOpen) Icon(imageVector = Icons.Outlined.Close,
				                            contentDescription = "Close",
				                            tint = MaterialTheme.colorScheme.onPrimary,
				                            modifier = Modifier.scale(1.1f)
						                            .rotate(rotation))
				           else Icon(painter = painterResource(R.drawable.feedback_icon),
				                     contentDescription = "Send Feedback",
				                     tint = MaterialTheme.colorScheme.onPrimary,
				                     modifier = Modifier.scale(1.1f)
						                     .rotate(rotation))
			           })
		}
	}
}
