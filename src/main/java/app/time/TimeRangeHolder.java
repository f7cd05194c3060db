package app.time;

import com.newrelic.common.date.NRTime;

import flow.StateFlowFactory;

import kotlinx.coroutines.flow.o_2;

public final class TimeRangeHolder {
    public final o_2 rangeFlow;
    public final o_2 rangeFlowView;

    public TimeRangeHolder() {
        // The initial range is the last five minutes.
        NRTime nrTime = new NRTime(null, null, NRTime.Duration.Last5Mins, false, false, null, false, false, 251, null);
        o_2 stateFlow = StateFlowFactory.create(nrTime);
        this.rangeFlow = stateFlow;
        // Both fields hold the same flow, so a setRange write shows through rangeFlowView too.
        this.rangeFlowView = stateFlow;
    }

    public final void setRange(NRTime nrTime) {
        o_2 mutableStateFlow = this.rangeFlow;
        // getClass() throws NullPointerException here if the field is null, before any write.
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, nrTime);
    }
}
