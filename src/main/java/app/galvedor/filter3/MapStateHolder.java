/*
 * Holds filter maps in state flows, each starting as an empty insertion-ordered map. filterState
 * and filterStateCopy point to one shared flow, so a value set through setFilterValue shows up
 * through both, while filterMap stays separate.
 */
package app.galvedor.filter3;

import java.util.LinkedHashMap;
import java.util.Map;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapStateHolder {
    public final MutableStateFlow<Map> filterMap;
    public final MutableStateFlow<Map> filterState;
    public final MutableStateFlow<Map> filterStateCopy;

    public MapStateHolder() {
        this.filterMap = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        MutableStateFlow<Map> stateFlow = StateFlowKt.MutableStateFlow(new LinkedHashMap());
        this.filterState = stateFlow;
        this.filterStateCopy = stateFlow;
    }

    public final Map getFilterValue() {
        return this.filterState.getValue();
    }

    /**
     * Replaces the whole map rather than changing it in place; a state flow skips emitting when
     * the new value equals the current one, so setting an equal map notifies no collectors.
     */
    public final void setFilterValue(Map value) {
        MutableStateFlow<Map> mutableStateFlow = this.filterState;
        mutableStateFlow.setValue(value);
    }
}
