/*
 * Gson TypeToken that keeps String as the List element type despite erasure.
 */
package com.newrelic.analyticslib.generator

import com.google.gson.reflect.TypeToken

class EnumGeneratorValues : TypeToken<List<String>>()
