/*
 * Configures the host storage screen by supplying a default filter, the screen name and factories
 * for five query functions. Each function object is built anew with this config, and the scoped
 * table and scoped group-by variants are included. Equality, hashing and toString depend only on
 * the DAO.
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

public final class HostStorageScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and keeps the DAO as this config's only state.
     */
    public HostStorageScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Equality follows the DAO alone; a null DAO makes this and hashCode throw
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostStorageScreenConfig)) {
            return false;
        }
        HostStorageScreenConfig hostStorageScreenConfig = (HostStorageScreenConfig) obj;
        return this.infrastructureDAO.equals(hostStorageScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "HostStorageScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        return new FilterItem(true, "TODO", "entity.guid,host.interfaceName", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.HOSTSTORAGE;
    }

    /**
     * Returns a new six-argument Kotlin function object given this config on each call.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new TableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new ChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new GroupByQuery(this);
    }

    /**
     * A seven-argument function object; the scoped group-by factory below returns a four-argument
     * one.
     */
    @Override // base.FilterItemUtilsKt
    public Function7 scopedTableQuery() {
        return new ScopedTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function4 scopedGroupByQuery() {
        return new ScopedGroupByQuery(this);
    }
}
