package com.newrelic.rpm.model.healthmap;

/**
 * Written from its callers in the older activities: one entry of PortalService's filters answer
 * (PortalDAOImpl, HealthmapFiltersRetrievedEvent, HealthmapFilterListFragment pass it on; no member
 * of it is read in the tree).
 */
public class HealthmapFilterHolder {
}
