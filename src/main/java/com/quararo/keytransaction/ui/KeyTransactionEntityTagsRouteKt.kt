package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.tags.EntityTagsViewModel

/**
 * Compose route that gets an EntityTagsViewModel (from the app's object graph when none is given)
 * and shows the key transaction's tags screen.
 */
@Composable
fun entityTagsRoute(
    scaffoldState: ScaffoldState,
    snackbarMessage: Modifier?,
    onBackClick: () -> Unit,
    navController: EntityTagsViewModel?,
) {
    KeyTransactionEntityTagsRoute(scaffoldState, snackbarMessage ?: Modifier, onBackClick, navController ?: hiltViewModel())
}
