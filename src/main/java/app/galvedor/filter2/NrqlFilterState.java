/*
 * Keeps two filter lists for NRQL queries: filterFlow, a state flow that starts with message and
 * timestamp entries, and selectedFilters, a mutable list seeded with seven known attribute
 * filters. getFilters merges the two, and a flow entry replaces any selected entry with the same
 * key. updateFilters rebuilds selectedFilters from the caller's list, the flow value and the known
 * list. Neither method writes to filterFlow.
 */
package app.galvedor.filter2;

import com.newrelic.core.nrql.domain.FilterItem;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

public final class NrqlFilterState {
    public final MutableStateFlow<List<FilterItem>> filterFlow;

    public final MutableStateFlow<List<FilterItem>> publicFilterFlow;
    public final List<FilterItem> defaultFilters = CollectionsKt.listOf(new FilterItem[]{
            new FilterItem(true, "message", "message", "string"),
            new FilterItem(true, "timestamp", "timestamp", "number")
    });
    public final List<FilterItem> knownFilters = CollectionsKt.listOf(new FilterItem[]{
            new FilterItem(false, "service", "service", "string"),
            new FilterItem(false, "level", "level", "string"),
            new FilterItem(false, "hostname", "hostname", "string"),
            new FilterItem(false, "message", "message", "string"),
            new FilterItem(false, "entity.name", "entity.name", "string"),
            new FilterItem(false, "process.name", "process.name", "string"),
            new FilterItem(false, "environment", "environment", "string")
    });
    public final ArrayList<FilterItem> selectedFilters;

/**
 * Field initializers run before this body, so knownFilters is already filled when copied; clearing
 * selectedFilters later leaves knownFilters intact.
 */
public NrqlFilterState() {

    ArrayList<FilterItem> list = new ArrayList<>();
    list.addAll(knownFilters);
    this.selectedFilters = list;

    filterFlow = StateFlowKt.MutableStateFlow(defaultFilters);
    // publicFilterFlow is the same object as filterFlow, so a value set through either one is seen
    // by both.
    publicFilterFlow = filterFlow;

}




   /**
    * Returns the selected filters whose key is absent from the flow, followed by every flow item.
    * Example: selected keys [service, message, level] and flow keys [message, timestamp] give
    * [service, level, message, timestamp], where message is the flow's item.
    */
   public List<FilterItem> getFilters() {


       List<FilterItem> list = selectedFilters;
       List list1 = new ArrayList(list);

       Iterable<FilterItem> list2 = (Iterable<FilterItem>) filterFlow.getValue();
       ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));

       for (FilterItem item : list2) {
           arrayList.add(item.getKey());
       }

       ArrayList arrayList1 = new ArrayList();

       // Selected filters that are not shadowed by a current flow filter with the same key
       for (Object next : list1) {
           FilterItem filterItem = (FilterItem) next;
           if (!arrayList.contains(filterItem.getKey())) {
               arrayList1.add(next);
           }
       }

       arrayList = new ArrayList(arrayList1);
       arrayList.addAll((Collection) filterFlow.getValue());
       return CollectionsKt.toList(arrayList);
   }

    /**
     * Keeps caller filters whose key is neither a known key nor a flow key, then appends the flow
     * items, then the known items not in the flow. Example: flow [message, timestamp] and input
     * [service, region, timestamp] give [region, message, timestamp, service, level, hostname,
     * entity.name, process.name, environment].
     */
    public void updateFilters(List<FilterItem> filters) {


        List newFilters = new ArrayList();
        Iterable<FilterItem> currentFilters = (Iterable<FilterItem>) this.filterFlow.getValue();
        int size = 10;
        ArrayList currentKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentFilters, size));

        for (FilterItem item : currentFilters) {
            currentKeys.add(item.getKey());
        }

        Iterable<FilterItem> known = this.knownFilters;
        ArrayList knownKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(known, size));

        for (FilterItem item : known) {
            knownKeys.add(item.getKey());
        }

        ArrayList missingKeys = new ArrayList();

        for (Object key : knownKeys) {
            if (!currentKeys.contains((String) key)) {
                missingKeys.add(key);
            }
        }

        ArrayList excludedKeys = (ArrayList) CollectionsKt.plus((java.util.Collection) missingKeys, (Iterable) currentKeys);
        ArrayList userFilters = new ArrayList();

        for (FilterItem item : filters) {
            if (!excludedKeys.contains(item.getKey())) {
                userFilters.add(item);
            }
        }

        newFilters.addAll(userFilters);
        newFilters.addAll((Collection) this.filterFlow.getValue());
        ArrayList remainingKnown = new ArrayList();

        for (FilterItem item : known) {
            if (!currentKeys.contains(item.getKey())) {
                remainingKnown.add(item);
            }
        }

        newFilters.addAll(remainingKnown);
        // The list is replaced in place, not reassigned, because the field is final and anyone
        // holding the list sees the new contents.
        this.selectedFilters.clear();
        this.selectedFilters.addAll(newFilters);
    }
}
