/*
 * Contract for the entity filter screen state: setters and actions for the search query, operator,
 * tag keys and values, visibility and expansion, paired with getters that expose each piece as an
 * observable flow, a value state or an event stream.
 */
package app.entityfilter.flow;

import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys;
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator;

import flow.EventStream;
import flow.ValueState;

import kotlin.Pair;

import kotlinx.coroutines.flow.o_2;

public interface EntityFilterState {
    void setSearchQuery(String query);

    void setOperator(EntityFilterOperator entityFilterOperator);

    void clearFilters();

    ValueState getFilterSummary();

    void setTagValue(String value);

    void onClose();

    void refresh();

    void selectTagKey(NrpEntityFilterListResultsTagKeys tagKey);

    o_2 getSelectedRange();

    boolean isFilterApplied();

    o_2 getTagKeys();

    Pair getSelectedTag();

    void setEnabled(boolean enabled);

    o_2 getTagValues();

    void reset();

    void removeTagKey(NrpEntityFilterListResultsTagKeys tagKey);

    EventStream getEvents();

    o_2 getSelectedTagKey();

    /**
     * Returns the label for the given tag key directly as a string, not through a flow.
     */
    String getTagKeyLabel(NrpEntityFilterListResultsTagKeys tagKey);

    void removeTagValue(String value);

    o_2 getSelectedTagValues();

    o_2 getOperator();

    ValueState getTagSuggestions();

    void setExpanded(boolean expanded);

    o_2 getSearchQuery();

    o_2 getFilterResults();

    void setVisible(boolean visible);

    void setPlaceholder(String placeholder);

    o_2 getLoadingState();

    /**
     * Returns the query as a plain string, unlike getSearchQuery, which exposes it as a flow.
     */
    String getQueryText();

    o_2 getErrorState();

    o_2 getAppliedFilters();

    o_2 getExpandedState();

    void submit();
}
