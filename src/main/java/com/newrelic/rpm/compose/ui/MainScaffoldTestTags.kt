/*
 * Semantics block that exposes Compose test tags as Android resource ids for UI automation tools.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

internal fun MainScaffoldTestTags(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
    semanticsPropertyReceiver.testTagsAsResourceId = true
}
