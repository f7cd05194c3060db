package com.newrelic.domain.alert.filter;

import Unit.UnitValue;

import app.coroutine.Continuation;
import app.search2.FilterParams;
import app.search2.SearchParams;

import com.newrelic.common.date.NRTime;
import com.newrelic.feature.timepicker.EntityTimeStore;

import flow.StateFlowFactory;

import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.o_2;

/**
 * Holds the time window and the alert search and filter params as state flows.
 */
public final class AlertFilterStore {
    public final EntityTimeStore timePicker;
    public NRTime entityTime;
    public final o_2 mutableSearchParams;
    public final o_2 mutableFilterParams;
    public final o_2 searchParams;
    public final o_2 filterParams;

    public AlertFilterStore(EntityTimeStore timePicker) {
        this.timePicker = timePicker;
        // Start with a window covering the last 30 minutes
        NRTime time = NRTime.ENTITY_DETAIL_DEFAULT_TIME;
        // The two Instant.now() calls can differ by a few milliseconds, so the window can be
        // slightly longer than 30 minutes.
        time.setSinceDate(new Date(Instant.now().toEpochMilli() - TimeUnit.MINUTES.toMillis(30L)));
        time.setUntilDate(new Date(Instant.now().toEpochMilli()));
        entityTime = time;
        // Must run after entityTime is set, because both builders read it.
        mutableSearchParams = StateFlowFactory.create(buildSearchParams());
        mutableFilterParams = StateFlowFactory.create(buildFilterParams());
        // The public fields refer to the same flow objects as the mutable ones.
        searchParams = mutableSearchParams;
        filterParams = mutableFilterParams;
    }

    /**
     * Filter params select state CREATED; search params select ACTIVATED. Both use the same
     * since/until in epoch milliseconds.
     */
    public final FilterParams buildFilterParams() {
        long since = entityTime.since().getTime();
        long until = entityTime.until().getTime();
        List states = Collections.singletonList("CREATED");
        EmptyList emptyList = EmptyList.INSTANCE;
        return new FilterParams(null, since, until, emptyList, states);
    }

    public final SearchParams buildSearchParams() {
        long since = entityTime.since().getTime();
        long until = entityTime.until().getTime();
        List states = Collections.singletonList("ACTIVATED");
        EmptyList emptyList = EmptyList.INSTANCE;
        return new SearchParams(since, until, emptyList, states, null, null);
    }

    /**
     * Returns COROUTINE_SUSPENDED as is when collection suspends; otherwise completes with Unit.
     */
    public final Object subscribeToEntityTimeFlow(Continuation continuation) {
        Object result = d_2.f(timePicker.publicTimeState, new AlertFilterStore$subscribeToEntityTimeFlow$2(this, null),
                continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
