package app.galvedor.filter2;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.o_2;

import flow.StateFlowFactory;

/**
 * Starts as an empty list. flowView is the same flow, and getItems returns its current value cast
 * to List.
 */
public final class FilterListState {
    public final o_2 stateFlow = StateFlowFactory.createStateFlow(
            EmptyList.INSTANCE
    );

    public final o_2 flowView = stateFlow;

    public List getItems() {
        return (List) stateFlow.getValue();

    }





}
