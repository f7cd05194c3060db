/*
 * Passes its arguments unchanged to NrMenuDrawerBody, supplying onItemClick as onClick. It adds no
 * state or layout of its own.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import app.nav.menu.DrawerItem

@Composable
fun NrMenuDrawerBodyRestart(
    items: List<DrawerItem>,
    modifier: Modifier,
    onItemClick: (DrawerItem) -> Unit,
    currentDestination: NavDestination?,
) = NrMenuDrawerBody(
    modifier = modifier,
    items = items,
    currentDestination = currentDestination,
    onClick = onItemClick,
)
