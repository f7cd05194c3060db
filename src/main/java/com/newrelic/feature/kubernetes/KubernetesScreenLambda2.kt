/*
 * Supplies a lazy-list item body that runs in LazyItemScope. It emits an empty Spacer 2 dp tall,
 * adding a small vertical gap between neighbouring items.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val KubernetesScreenLambda2: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(height = 2.dp)) }
