/*
 * Configures the system infrastructure screen: it holds a DAO, reports the SYSTEM screen name,
 * supplies a default filter on the entity GUID, and returns query function objects for group-by,
 * table and chart widgets. Each query object is built around this screen instance and so can reach
 * the DAO through it. Equality, hashing and the string form depend only on the DAO, so two screens
 * over equal DAOs compare equal and hash alike.
 */
package com.newrelic.domain.infrastructure.config;

import base.FilterItemUtilsKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.infrastructure.model.InfraScreenName;

import kotlin.NotImplementedError;

public final class InfrastructureSystemScreen extends FilterItemUtilsKt {

    /**
     * Shared with the query objects created below, which receive this screen as their context and
     * can read the DAO from it.
     */
    public final InfrastructureDao infrastructureDAO;

    public InfrastructureSystemScreen(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    @Override
    public InfraScreenName screenName() {
        return InfraScreenName.SYSTEM;
    }

    @Override
    public FilterItem defaultFilter() {
        // The fourth parameter is the default type, "string".
        return new FilterItem(true, "entity.guid", "entityGuid", "string");
    }

    @Override
    public Function4 scopedGroupByQuery() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public Function7 scopedTableQuery() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public Function3 groupByQuery() {
        // A new query object is built on every call rather than cached; the same holds for the
        // table and chart-widget queries below.
        return new SystemScreenGroupByQuery(this);
    }

    @Override
    public Function6 tableQuery() {
        return new SystemScreenTableQuery(this);
    }

    @Override
    public Function6 chartWidgetsQuery() {
        return new SystemScreenChartWidgetsQuery(this);
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once; otherwise the other object must be an
        // InfrastructureSystemScreen whose DAO equals this one, and anything else, null included,
        // gives false.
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
        // Hashes only the DAO, matching equals, so screens that compare equal always give the same
        // hash code.
        return this.infrastructureDAO.hashCode();
    }

    @Override
    public String toString() {
        return "SystemScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }
}
