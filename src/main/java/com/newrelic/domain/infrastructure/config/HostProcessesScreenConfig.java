/*
 * Configures the host processes screen by supplying a default filter, the screen name and
 * factories for five query functions. Each function object is built anew with this config, and the
 * scoped table and scoped group-by variants are included. Equality, hashing and toString rest only
 * on the DAO.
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

public final class HostProcessesScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and keeps the DAO as this config's only state.
     */
    public HostProcessesScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Configs compare equal when their DAOs do; a null DAO makes this and hashCode throw
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostProcessesScreenConfig)) {
            return false;
        }
        HostProcessesScreenConfig hostProcessesScreenConfig = (HostProcessesScreenConfig) obj;
        return this.infrastructureDAO.equals(hostProcessesScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "HostProcessesScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument lists entity.guid, process.pid and process.name, separated by commas.
        return new FilterItem(true, "Entity and process", "entity.guid,process.pid,process.name", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.HOSTPROCESSES;
    }

    /**
     * Returns a new six-argument Kotlin function object on every call; nothing is cached.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new HostProcessesScreenTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new HostProcessesScreenChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new HostProcessesScreenGroupByQuery(this);
    }

    /**
     * A seven-argument function object given this config; scopedGroupByQuery returns a
     * four-argument one.
     */
    @Override // base.FilterItemUtilsKt
    public Function7 scopedTableQuery() {
        return new HostProcessesScreenScopedTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function4 scopedGroupByQuery() {
        return new HostProcessesScreenScopedGroupByQuery(this);
    }
}
