package com.newrelic.feature.filter;

import util.Lazy;

import arrays.ArrayUtils;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.galvedor.filter.FilterState;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;

import filter.FilterProvider;

import flow.ReadOnlyStateFlow;
import flow.StateFlowFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

import scope.CoroutineBuilders;

public abstract class ReorderableFilterViewModel extends ViewModel {
    public final AccountProvider accountProvider;
    public final MutableStateFlow applying;
    public final ArrayList filterList;
    public final MutableStateFlow filterSnapshot;
    public final MutableStateFlow filters;
    public final ReadOnlyStateFlow filtersState;
    public final MutableStateFlow groupDepth;
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow saving;
    public final MutableStateFlow selectedIndex;
    public final FilterProvider settings;
    public final MutableStateFlow tokenOptions;
    public NrqlFilter draftFilter;
    public List supportedOperators;
    public final Lazy uiState;

    public ReorderableFilterViewModel(SavedStateHandle savedStateHandle, FilterProvider settings, AccountProvider accountProvider) {
        EmptyList emptyList;
        Pair[] pairs;
        List asList;
        this.savedStateHandle = savedStateHandle;
        this.settings = settings;
        this.accountProvider = accountProvider;
        this.filterList = new ArrayList();
        this.groupDepth = StateFlowFactory.create(0);
        // A value of -1 means no row is selected; the same -1 is the starting value paired with
        // every token option.
        Integer integer = -1;
        this.selectedIndex = StateFlowFactory.create(integer);
        emptyList = EmptyList.INSTANCE;
        this.filters = StateFlowFactory.create(emptyList);
        Boolean FALSE = Boolean.FALSE;
        this.applying = StateFlowFactory.create(FALSE);
        this.saving = StateFlowFactory.create(FALSE);
        this.filterSnapshot = StateFlowFactory.create(emptyList);
        this.filtersState = new ReadOnlyStateFlow(this.filterSnapshot);
        pairs = new Pair[4];
        pairs[0] = new Pair("( ", integer);
        pairs[1] = new Pair(") ", integer);
        pairs[2] = new Pair("OR", integer);
        pairs[3] = new Pair("AND", integer);
        this.tokenOptions = StateFlowFactory.create(kotlin.collections.c_2.y(pairs));
        // Flag 15 leaves all four leading arguments at their defaults, giving an empty draft.
        this.draftFilter = new NrqlFilter(null, null, null, null, 15, null);
        NrqlFilter.Companion companion = NrqlFilter.Companion;
        companion.getClass();
        // Only these eight operators are offered.
        asList = ArrayUtils.asList(new NrqlFilter.Operator[]{NrqlFilter.Operator.EQUALS, NrqlFilter.Operator.NOT_EQUALS,
                NrqlFilter.Operator.IN, NrqlFilter.Operator.NOT_IN, NrqlFilter.Operator.CONTAINS,
                NrqlFilter.Operator.EXCLUDES, NrqlFilter.Operator.IS_NULL, NrqlFilter.Operator.IS_NOT_NULL});
        this.supportedOperators = asList;
        this.uiState = kotlin.a_2.b(new ReorderableFilterViewModel$uiState$2(this));

        // These four coroutines run for the life of the view model and stop when its scope is
        // cancelled.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ReorderableFilterViewModel$1(this, null), 3);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ReorderableFilterViewModel$2(this, null), 3);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ReorderableFilterViewModel$3(this, null), 3);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ReorderableFilterViewModel$4(this, null), 3);
    }

    public abstract void selectAttribute(FilterAttribute filterAttribute, Function1 function1);

    /**
     * Prepends new rows ahead of the existing ones, each one or two levels deeper than the current
     * depth. Example: depth 0 with one row gives [AND at 1, X = Y at 2, old row], and depth
     * becomes 2.
     */
    public final void addFilterRow() {
        Object value;
        ArrayList arrayList;
        Collection collection;
        int intValue = ((Number) this.groupDepth.getValue()).intValue();
        MutableStateFlow mutableStateFlow = this.filters;
        // The compare-and-set retries from the fresh value whenever filters changed meanwhile, so
        // a concurrent update is never overwritten.
        do {
            value = mutableStateFlow.getValue();
            List list = (List) value;
            arrayList = new ArrayList();
            collection = (Collection) list;
            // A connector row is only needed when filters already exist
            if (!collection.isEmpty()) {
                // Flag 14 supplies only the attribute and leaves the other three constructor
                // arguments at their defaults.
                arrayList.add(new FilterState(new NrqlFilter(new FilterAttribute("AND", "connector"), null, null, null, 14, null), false, intValue + 1));
            }
            arrayList.add(new FilterState(new NrqlFilter(new FilterAttribute("X = Y", "connector"), null, null, null, 14, null), false, intValue + 2));
        } while (!mutableStateFlow.compareAndSet(value, CollectionsKt.plus(arrayList, collection)));

        // Depth is raised in its own retry loop after the rows are stored, so the two updates are
        // not atomic together.
        MutableStateFlow mutableStateFlow2 = this.groupDepth;
        while (true) {
            Object value2 = mutableStateFlow2.getValue();
            if (mutableStateFlow2.compareAndSet(value2, Integer.valueOf(((Number) value2).intValue() + 2))) {
                return;
            }
        }
    }

    /**
     * Launched in the view model scope, so the work is cancelled if the model is cleared.
     */
    public void applyFilters() {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ReorderableFilterViewModel$applyFilters$1(this, null), 3);
    }

    public abstract void requestAccounts(Function1 function1);

    public abstract String getTitle();
}
