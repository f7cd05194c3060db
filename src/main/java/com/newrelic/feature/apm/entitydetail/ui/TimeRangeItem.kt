package com.newrelic.feature.apm.entitydetail.ui

import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain

/** A time range chosen on the APM detail screen, as the entity detail screen hands it on. */
typealias TimeRangeItem = Pair<NRTime, GuidDomain>
