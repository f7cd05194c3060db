/*
 * Keeps the editing state of a reorderable filter list in state flows: the filter rows, a running
 * group depth, the selected index, the applying and saving flags, the connector token options, and
 * a snapshot of UI rows that readers see through filtersState. The constructor sets every field
 * first and then launches four collector coroutines in viewModelScope, which live until the view
 * model is cleared. Subclasses load attributes and values through the two abstract methods, and
 * requestAccounts and selectAttribute forward to them. addFilterRow puts new rows at the front of
 * the list with compare-and-set retries, then raises the depth by two.
 */
package com.newrelic.feature.filter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.galvedor.filter.DataLoaded;
import app.galvedor.filter.FilterState;
import app.galvedor.filter.FilterUiState;
import app.galvedor.filter.FilterValues;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import filter.FilterProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ReorderableFilterViewModel extends ViewModel {
    public final AccountProvider accountProvider;
    public final MutableStateFlow<Boolean> applying;
    public final ArrayList<FilterAttribute> filterList;
    public final MutableStateFlow<List<FilterUiState>> filterSnapshot;
    public final MutableStateFlow<List<FilterState>> filters;
    public final StateFlow<List<FilterUiState>> filtersState;
    /**
     * Starts at 0, and each addFilterRow call adds 2 to it; the rows that call adds are tagged
     * with its value plus 1 and plus 2.
     */
    public final MutableStateFlow<Integer> groupDepth;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow<Boolean> saving;
    public final MutableStateFlow<Integer> selectedIndex;
    public final FilterProvider settings;
    public final MutableStateFlow<Map<String, Integer>> tokenOptions;
    public NrqlFilter draftFilter;
    public List<NrqlFilter.Operator> supportedOperators;
    /**
     * Built on first access by UiStateInitializer, which is given this view model, not during
     * construction.
     */
    public final Lazy<MutableState<FilterValues>> uiState;

    public ReorderableFilterViewModel(SavedStateHandle savedStateHandle, FilterProvider settings, AccountProvider accountProvider) {
        List emptyList;
        Pair[] pairs;
        List asList;
        this.savedStateHandle = savedStateHandle;
        this.settings = settings;
        this.accountProvider = accountProvider;
        this.filterList = new ArrayList();
        this.groupDepth = StateFlowKt.MutableStateFlow(0);
        Integer integer = -1;
        this.selectedIndex = StateFlowKt.MutableStateFlow(integer);
        emptyList = CollectionsKt.emptyList();
        this.filters = StateFlowKt.MutableStateFlow(emptyList);
        Boolean FALSE = Boolean.FALSE;
        this.applying = StateFlowKt.MutableStateFlow(FALSE);
        this.saving = StateFlowKt.MutableStateFlow(FALSE);
        this.filterSnapshot = StateFlowKt.MutableStateFlow(emptyList);
        // A read-only view of filterSnapshot, so outside code can observe the UI rows but cannot
        // replace them.
        this.filtersState = FlowKt.asStateFlow(this.filterSnapshot);
        pairs = new Pair[4];
        // All four tokens start with the same value, -1, and mapOf keeps them in this order.
        pairs[0] = new Pair("( ", integer);
        pairs[1] = new Pair(") ", integer);
        pairs[2] = new Pair("OR", integer);
        pairs[3] = new Pair("AND", integer);
        this.tokenOptions = StateFlowKt.MutableStateFlow(MapsKt.mapOf(pairs));
        // All four arguments at their defaults give an empty draft.
        this.draftFilter = new NrqlFilter();
        // Arrays.asList gives a fixed-size list, so adding or removing items throws; the field is
        // not final, though, so the whole list can be swapped for another.
        asList = Arrays.asList(new NrqlFilter.Operator[]{NrqlFilter.Operator.EQUALS, NrqlFilter.Operator.NOT_EQUALS,
                NrqlFilter.Operator.IN, NrqlFilter.Operator.NOT_IN, NrqlFilter.Operator.CONTAINS,
                NrqlFilter.Operator.EXCLUDES, NrqlFilter.Operator.IS_NULL, NrqlFilter.Operator.IS_NOT_NULL});
        this.supportedOperators = asList;
        this.uiState = LazyKt.lazy(new UiStateInitializer(this));

        // Launched only after every field is set, because each collector is handed this view model
        // and viewModelScope may start running it before the constructor returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectFilterSourceKt.collectFilterSource(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectApplyingStateKt.collectApplyingState(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectFilterSnapshotKt.collectFilterSnapshot(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollectSavingStateKt.collectSavingState(this, continuation));
    }

    /**
     * Loads the values of the picked attribute; the callback gets them with the draft filter.
     */
    public void selectAttribute(FilterAttribute filterAttribute, Function1<? super DataLoaded, Unit> function1) {
        getValuesForAttribute(filterAttribute, function1);
    }

    /**
     * Each subclass implements this; requestAccounts passes its callback straight through to it.
     */
    public abstract void getAttributes(Function1<? super DataLoaded, Unit> callback);

    /**
     * Each subclass implements this; selectAttribute forwards both of its arguments to it.
     */
    public abstract void getValuesForAttribute(FilterAttribute attribute, Function1<? super DataLoaded, Unit> callback);

    /**
     * The key the filters are kept under in the settings; the empty key unless a screen names one.
     */
    public String getQueryText() {
        return "";
    }

    /**
     * Example: with no rows and a depth of 0, it stores [X = Y at 2] and sets the depth to 2. The
     * next call stores [AND at 3, X = Y at 4, X = Y at 2] and sets the depth to 4.
     */
    public final void addFilterRow() {
        Object value;
        ArrayList arrayList;
        Collection collection;
        // The depth is read once, before the retry loop, so every retry tags its rows with the
        // same values.
        int intValue = ((Number) this.groupDepth.getValue()).intValue();
        MutableStateFlow mutableStateFlow = this.filters;
        // Each pass builds the new rows and uses plus to place them ahead of the current items. If
        // another writer changed filters after getValue, compareAndSet fails and the rows are
        // rebuilt from the newer list.
        do {
            value = mutableStateFlow.getValue();
            List list = (List) value;
            arrayList = new ArrayList();
            collection = (Collection) list;
            // A connector row is only needed when filters already exist
            if (!collection.isEmpty()) {
                // Only the attribute is set; operator, values and verb are the defaults.
                arrayList.add(new FilterState(new NrqlFilter(new FilterAttribute("AND", "connector"), null, CollectionsKt.emptyList(), NrqlFilter.FilterVerb.AND), false, intValue + 1));
            }
            // The placeholder condition row is always added, after any connector row and one level
            // deeper than it.
            arrayList.add(new FilterState(new NrqlFilter(new FilterAttribute("X = Y", "connector"), null, CollectionsKt.emptyList(), NrqlFilter.FilterVerb.AND), false, intValue + 2));
        } while (!mutableStateFlow.compareAndSet(value, CollectionsKt.plus(arrayList, collection)));

        MutableStateFlow mutableStateFlow2 = this.groupDepth;
        while (true) {
            Object value2 = mutableStateFlow2.getValue();
            // Uses the same compare-and-set retry, so concurrent calls never lose an increment.
            if (mutableStateFlow2.compareAndSet(value2, Integer.valueOf(((Number) value2).intValue() + 2))) {
                return;
            }
        }
    }

    /**
     * Returns at once; the apply work runs in a viewModelScope coroutine and is cancelled along
     * with that scope.
     */
    public void applyFilters() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ApplyFiltersKt.applyFilters(this, continuation));
    }

    /**
     * Loads the attributes to pick from; the callback gets them with the draft filter.
     */
    public void requestAccounts(Function1<? super DataLoaded, Unit> function1) {
        getAttributes(function1);
    }
}
