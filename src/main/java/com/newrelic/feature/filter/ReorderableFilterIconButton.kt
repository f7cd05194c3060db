/*
 * Shows an IconButton whose icon comes from ReorderableFilterLambdas.lambda2 and which calls
 * onClick when pressed.
 */
package com.newrelic.feature.filter

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun ReorderableFilterIconButton(onClick: () -> Unit) {
    IconButton({ onClick() }, content = ReorderableFilterLambdas.lambda2)
}
