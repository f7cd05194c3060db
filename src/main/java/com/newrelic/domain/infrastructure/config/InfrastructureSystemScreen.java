package com.newrelic.domain.infrastructure.config;

import tablechart.InfrastructureTableChartConfig;

import query.GroupByQuery;
import query.ScreenDataQuery;
import query.TableChartQuery;
import query.TimeBoundQuery;

import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.infrastructure.model.InfraScreenName;

import kotlin.NotImplementedError;

/**
 * Table-chart config for the SYSTEM screen. Equality and hashing depend only on the DAO, so
 * screens built over equal DAOs are interchangeable as map keys.
 */
public final class InfrastructureSystemScreen extends InfrastructureTableChartConfig {

    public final InfrastructureDao infrastructureDAO;

    public InfrastructureSystemScreen(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    @Override
    public InfraScreenName getScreenName() {
        return InfraScreenName.SYSTEM;
    }

    @Override
    public FilterItem getEntityGuidFilter() {
        // Kotlin default-argument constructor: mask 8 leaves the fourth parameter at its default
        return new FilterItem(true, "entity.guid", "entityGuid", null, 8, null);
    }

    @Override
    public TimeBoundQuery getTimeBoundQueries() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public TableChartQuery getTableChartDataQuery() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public GroupByQuery getGroupByQuery() {
        // Each call builds a new query object bound to this screen. Callers get no shared instance
        // and cannot compare these by identity.
        return new InfrastructureTableChartConfig$SystemScreen$groupByQuery$1(this, null);
    }

    @Override
    public ScreenDataQuery getTableQuery() {
        return new InfrastructureTableChartConfig$SystemScreen$tableQuery$1(this, null);
    }

    @Override
    public ScreenDataQuery getChartWidgetsQuery() {
        return new InfrastructureTableChartConfig$SystemScreen$chartWidgetsQuery$1(this, null);
    }

    /**
     * If infrastructureDAO is null, equals and hashCode both throw, since each dereferences it.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InfrastructureSystemScreen) {
                InfrastructureSystemScreen otherScreen = (InfrastructureSystemScreen) other;
                if (this.infrastructureDAO.equals(otherScreen.infrastructureDAO)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    @Override
    public String toString() {
        return "SystemScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }
}
