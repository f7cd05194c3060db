/*
 * Declares the healthmap portal operations for an account; every method returns void, so results
 * must come back some other way than the return value.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.healthmap.HealthmapEntityRequest;
import com.newrelic.rpm.model.healthmap.HealthmapFilterRequest;

public interface PortalDAO {

    void getHealthmapEntitiesWithSummaries(long acctId, HealthmapEntityRequest request);

    void getFilters(long acctId, HealthmapFilterRequest request);

    void getEntityTypes(long acctId);

}
