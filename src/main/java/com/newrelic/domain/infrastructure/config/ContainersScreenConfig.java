/*
 * Configures the Containers infrastructure screen by supplying a default filter, the screen name
 * and factories for its query functions. Each working factory builds a new query object and gives
 * it this config. Only the DAO takes part in equality, hashing and the string form. The scoped
 * table and scoped group-by queries throw instead of returning.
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

public final class ContainersScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and stores the DAO, which equals, hashCode and
     * toString all read.
     */
    public ContainersScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Two configs are equal when their DAOs are equal; a null DAO would make this and hashCode
     * throw NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContainersScreenConfig)) {
            return false;
        }
        ContainersScreenConfig containersScreenConfig = (ContainersScreenConfig) obj;
        return this.infrastructureDAO.equals(containersScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "ContainersScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument names the attributes entityGuid and host, joined by a comma.
        return new FilterItem(true, "Containers", "entityGuid,host", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.CONTAINERS;
    }

    /**
     * Returns a new six-argument Kotlin function object on each call; nothing is cached.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new ContainersScreenTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new ContainersScreenChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new ContainersScreenGroupByQuery(this);
    }

    /**
     * Throws NotImplementedError on every call, so callers must not request a scoped query for
     * this screen.
     */
    @Override // base.FilterItemUtilsKt
    public Function7 scopedTableQuery() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override // base.FilterItemUtilsKt
    public Function4 scopedGroupByQuery() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
