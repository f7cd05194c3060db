/*
 * Gson TypeToken for an ArrayList whose elements can be of any type.
 */
package com.newrelic.analyticslib.generator

import com.google.gson.reflect.TypeToken

class QuerySourceListType : TypeToken<ArrayList<Any>>()
