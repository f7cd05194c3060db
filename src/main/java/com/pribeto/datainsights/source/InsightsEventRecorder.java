/*
 * recordEvent passes the event map and this recorder, which holds the InsightsService, to an
 * InsightsRepositoryImpl$recordEventViaApi$1 block. It then hands that block to C_2.l together
 * with the stored coroutineScope field and c_2.j.
 */
package com.pribeto.datainsights.source;

import com.pribeto.datainsights.InsightsService;

import java.util.LinkedHashMap;

import qb.B_2;
import qb.C_2;
import qb.J_2;

import xb.c_2;
import xb.d_2;

public final class InsightsEventRecorder {
    public final InsightsService insightsService;
    public final B_2 coroutineScope;

    public InsightsEventRecorder(InsightsService insightsService, B_2 coroutineScope) {
        this.insightsService = insightsService;
        this.coroutineScope = coroutineScope;
    }

    public final void recordEvent(LinkedHashMap eventMap) {
        d_2 dispatcher = J_2.a;
        c_2 context = c_2.j;
        C_2.l(this.coroutineScope, context, null, new InsightsRepositoryImpl$recordEventViaApi$1(eventMap, this, null), 2);
    }
}
