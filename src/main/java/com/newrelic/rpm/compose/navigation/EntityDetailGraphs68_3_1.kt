/*
 * Opens the k8 cluster detail route for an account, sending an empty time and placing the query
 * string, unencoded, in the cluster value.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs68_3_1(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(accountId: String, query: String) {
        navController.safeNavigate("k8_cluster_detail_route/$accountId?time=&cluster=$query")
    }

}
