package com.newrelic.core.cds.response

/** The response's unit format and threshold are the ones of com.pribeto.basemodels. */
typealias UnitFormat = com.pribeto.basemodels.UnitFormat

typealias Threshold = com.pribeto.basemodels.Threshold
