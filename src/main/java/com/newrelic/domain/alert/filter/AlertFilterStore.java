/*
 * Holds the time window and query parameters for alert listings. The constructor fixes an NRTime
 * spanning the 30 minutes before construction, and two builders turn it into FilterParams
 * (ACTIVATED) and SearchParams (CREATED), each with a limit of 100. Each built value seeds a
 * MutableStateFlow that is exposed both read-only and mutable, so some callers can collect it
 * while others replace it. The builders read timeRange at call time, but the flows keep whatever
 * value was last set on them.
 */
package com.newrelic.domain.alert.filter;

import app.search2.FilterParams;
import app.search2.SearchParams;

import com.newrelic.common.date.NRTime;
import com.newrelic.feature.timepicker.EntityTimeStore;

import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AlertFilterStore {
    public final EntityTimeStore timePicker;
    /**
     * Public and mutable; both builders read it on every call, but reassigning it pushes no new
     * value into either flow.
     */
    public NRTime timeRange;
    public final MutableStateFlow<SearchParams> mutableSearchParams;
    public final MutableStateFlow<FilterParams> mutableFilterParams;
    public final StateFlow<SearchParams> searchParams;
    public final StateFlow<FilterParams> filterParams;

    public AlertFilterStore(EntityTimeStore timePicker) {
        this.timePicker = timePicker;
        // Start with a window covering the last 30 minutes, on a time of its own so that the
        // shared ENTITY_DETAIL_DEFAULT_TIME, whose fields it takes, stays unchanged
        NRTime time = new NRTime(null, null, NRTime.Duration.Last60Mins, false, false, NRTime.CompareType.NONE, true, false);
        // Since is taken 30 minutes before now, so a clock at 1,800,000 ms gives a since of 0.
        // Until reads the clock again and can therefore land a few milliseconds after since plus
        // 30 minutes.
        time.setSinceDate(new Date(Instant.now().toEpochMilli() - TimeUnit.MINUTES.toMillis(30L)));
        time.setUntilDate(new Date(Instant.now().toEpochMilli()));
        timeRange = time;
        // Must run after timeRange is set, because both builders read it.
        mutableSearchParams = StateFlowKt.MutableStateFlow(buildSearchParams());
        mutableFilterParams = StateFlowKt.MutableStateFlow(buildFilterParams());
        searchParams = mutableSearchParams;
        filterParams = mutableFilterParams;
    }

    /**
     * Filter params (issues) select state ACTIVATED; search params (incidents) select CREATED.
     * Both use the same since/until in epoch milliseconds.
     */
    public final FilterParams buildFilterParams() {
        long since = timeRange.since().getTime();
        long until = timeRange.until().getTime();
        List<String> states = Collections.singletonList("ACTIVATED");
        List<String> emptyList = Collections.emptyList();
        return new FilterParams(since, until, emptyList, states, null, null, 100);
    }

    public final SearchParams buildSearchParams() {
        long since = timeRange.since().getTime();
        long until = timeRange.until().getTime();
        List<String> states = Collections.singletonList("CREATED");
        List<String> emptyList = Collections.emptyList();
        return new SearchParams(100, null, since, until, emptyList, states);
    }

    public final FilterParams activatedFilter() {
        return mutableFilterParams.getValue();
    }

    public final SearchParams createdFilter() {
        return mutableSearchParams.getValue();
    }

    /**
     * Builds fresh params from the current timeRange rather than returning the value stored in the
     * created flow.
     */
    public final SearchParams defaultSettings() {
        return buildSearchParams();
    }

    public final StateFlow<FilterParams> getActivatedFlow() {
        return filterParams;
    }

    public final StateFlow<SearchParams> getCreatedFlow() {
        return searchParams;
    }

    public final MutableStateFlow<FilterParams> getActivatedFilterFlow() {
        return mutableFilterParams;
    }

    public final MutableStateFlow<SearchParams> getCreatedFilterFlow() {
        return mutableSearchParams;
    }
}
