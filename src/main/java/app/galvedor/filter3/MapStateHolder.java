package app.galvedor.filter3;

import java.util.LinkedHashMap;
import java.util.Map;

import flow.StateFlowFactory;

import kotlinx.coroutines.flow.o_2;

/**
 * filterMap and filterState are separate flows.
 */
public final class MapStateHolder {
    public final o_2 filterMap;
    public final o_2 filterState;
    public final o_2 filterStateCopy;

    public MapStateHolder() {
        this.filterMap = StateFlowFactory.create(new LinkedHashMap());
        o_2 stateFlow = StateFlowFactory.create(new LinkedHashMap());
        this.filterState = stateFlow;
        // Both fields hold the same flow, so a write through either field is seen through both.
        this.filterStateCopy = stateFlow;
    }

    public final Map getFilterValue() {
        return (Map) this.filterState.getValue();
    }

    /**
     * Writes filterState and filterStateCopy only. filterMap is left unchanged.
     */
    public final void setFilterValue(Map value) {
        o_2 mutableStateFlow = this.filterState;
        mutableStateFlow.k(null, value);
    }
}
