/*
 * Wraps the dashboard Variable type in a Gson TypeToken so its full type survives erasure and Gson
 * can deserialize JSON into it.
 */
package com.newrelic.domain.dashboard.mapper

import com.google.gson.reflect.TypeToken
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

class VariableTypeToken :
        TypeToken<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable>()
