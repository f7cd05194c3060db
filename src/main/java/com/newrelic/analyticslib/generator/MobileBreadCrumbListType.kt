package com.newrelic.analyticslib.generator

import app.mobile.breadcrumb.MobileBreadcrumb
import com.google.gson.reflect.TypeToken

/**
 * A [TypeToken] subclass that captures the generic type `ArrayList<[MobileBreadcrumb]>`
 * for Gson, which type erasure would otherwise lose.
 */
class MobileBreadCrumbListType : TypeToken<ArrayList<MobileBreadcrumb>>()
