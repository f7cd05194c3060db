/*
 * Holds a list in a MutableStateFlow that starts as Kotlin's EmptyList; flowView is the same flow
 * object, and getItems reads its current value.
 */
package app.galvedor.filter2;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


public final class FilterListState {
    public final MutableStateFlow<List> stateFlow = StateFlowKt.MutableStateFlow(
            EmptyList.INSTANCE
    );

    public final MutableStateFlow<List> flowView = stateFlow;

    public List getItems() {
        return stateFlow.getValue();

    }





}
