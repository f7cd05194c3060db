/*
 * Composable that builds a full-width ListItemWithButton with fixed entity and account names.
 * ListComponentsLambda4 fills the health indicator slot, ListComponentsLambda5 fills the action
 * button slot, and onClick is empty. The slots are handed over as composable lambdas rather than
 * called here.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val ListComponentsLambda6: @Composable () -> Unit = {
  ListItemWithButton(
    modifier = Modifier.fillMaxWidth(),
    entityName = "Preview Entity",
    accountName = "Preview Account Name",
    healthIndicator = ListComponentsLambda4,
    actionButton = ListComponentsLambda5,
    onClick = ListComponentsLambda6Lambda1
  )
}
