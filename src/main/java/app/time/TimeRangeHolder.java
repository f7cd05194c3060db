/*
 * Holds the selected time range in a state flow that starts at the last five minutes and is
 * replaced as a whole by setRange.
 */
package app.time;

import com.newrelic.common.date.NRTime;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class TimeRangeHolder {
    public final MutableStateFlow<NRTime> rangeFlow;
    public final MutableStateFlow<NRTime> rangeFlowView;

    public TimeRangeHolder() {
        NRTime nrTime = new NRTime(null, null, NRTime.Duration.Last5Mins, false, false, NRTime.CompareType.NONE, false, false);
        MutableStateFlow<NRTime> stateFlow = StateFlowKt.MutableStateFlow(nrTime);
        this.rangeFlow = stateFlow;
        // Both fields reference the same flow, so a value set through one is seen through the
        // other.
        this.rangeFlowView = stateFlow;
    }

    public final void setRange(NRTime nrTime) {
        MutableStateFlow<NRTime> mutableStateFlow = this.rangeFlow;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(nrTime);
    }
}
