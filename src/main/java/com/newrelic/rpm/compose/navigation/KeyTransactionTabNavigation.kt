package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Opens a key transaction's tab screen: the tab's path, then the application and key transaction
 * guids, under the base route. A null application guid goes into the path as the text "null".
 */
internal class KeyTransactionTabNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (String, String?, String, String) -> Unit {
    override fun invoke(dependentPath: String, applicationGuid: String?, keyTransactionGuid: String, timeRange: String) {
        navController.safeNavigate("$baseRoute/$dependentPath/$applicationGuid/$keyTransactionGuid?time=$timeRange")
    }
}
