/*
 * Configures the host system screen by supplying a default filter, the screen name and factories
 * for five query functions. Each function object is built anew with this config, including the
 * scoped table and scoped group-by variants. Equality, hashing and toString depend only on the
 * DAO.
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

public final class HostSystemScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and stores the DAO as this config's only state.
     */
    public HostSystemScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Two configs are equal when their DAOs are equal; a null DAO makes this and hashCode throw
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostSystemScreenConfig)) {
            return false;
        }
        HostSystemScreenConfig hostSystemScreenConfig = (HostSystemScreenConfig) obj;
        return this.infrastructureDAO.equals(hostSystemScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "HostSystemScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument names a single attribute, entity.guid, with no comma.
        return new FilterItem(true, "Entity", "entity.guid", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.HOSTSYSTEM;
    }

    /**
     * Returns a new six-argument Kotlin function object on each call.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new HostSystemScreenTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new HostSystemScreenChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new HostSystemScreenGroupByQuery(this);
    }

    /**
     * A seven-argument function object given this config; the scoped group-by factory returns a
     * four-argument one.
     */
    @Override // base.FilterItemUtilsKt
    public Function7 scopedTableQuery() {
        return new HostSystemScreenScopedTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function4 scopedGroupByQuery() {
        return new HostSystemScreenScopedGroupByQuery(this);
    }
}
