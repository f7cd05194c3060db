/*
 * Extends MeatballzTabDataProvider with operations for a set of saved search terms, a saved host,
 * a group-by string, a list of hosts, keys looked up by a type string, and the name of the current
 * tab.
 */
package com.newrelic.rpm.model.meatballz;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface MeatballzFilterProvider extends MeatballzTabDataProvider {

    void addSavedFilter(MeatballSearchTerm term);
    void removeSavedFilter(MeatballSearchTerm term);
    void setSavedHost(MeatballSearchTerm term);
    Set<MeatballSearchTerm> getSavedFilters();
    String getGroupBy();
    void addGroupedBy(String groupedBy);
    ArrayList<MeatballzContext> getHosts();
    MeatballSearchTerm getSavedHost();
    List<MeatballzKeys> getKeys(String type);
    String getCurrentTab();
}
