/*
 * Contract for supplying a tab's group-by value, its saved filter terms and its current time
 * range.
 */
package com.newrelic.rpm.model.meatballz;

import java.util.Set;

public interface MeatballzTabDataProvider {

    public String getGroupBy();

    public Set<MeatballSearchTerm> getSavedFilters();

    public NRTime getCurrentTimeDuration();

}
