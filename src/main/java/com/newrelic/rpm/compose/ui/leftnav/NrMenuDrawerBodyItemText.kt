/*
 * Composable function object that shows a drawer item's label, resolving its string resource at
 * composition time.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.nav.menu.DrawerItem

private class NrMenuDrawerBodyItemText(
    private val item: DrawerItem
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The label is resolved with stringResource on every recomposition, so it follows the
        // current locale and configuration.
        Text(text = androidx.compose.ui.res.stringResource(item.labelRes))
    }
}
