/*
 * Carries the entity GUID as the variables of a NerdQuery.
 */
package com.pribeto.data.dashboard.variables

import com.pribeto.basemodels.nrql.NerdQuery

internal data class DashboardDetailsVariables(val entityGuid: String) : NerdQuery.Variables()
