/*
 * Configures the host network screen by supplying a default filter, the screen name and factories
 * for five query functions. Each function object is built anew with this config, and the scoped
 * table and scoped group-by queries are included. Equality, hashing and toString depend only on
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

public final class HostNetworkScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and stores the DAO, the only state this config
     * holds.
     */
    public HostNetworkScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Equal configs have equal DAOs; calling this or hashCode with a null DAO throws
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostNetworkScreenConfig)) {
            return false;
        }
        HostNetworkScreenConfig hostNetworkScreenConfig = (HostNetworkScreenConfig) obj;
        return this.infrastructureDAO.equals(hostNetworkScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "HostNetworkScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument names entity.guid and host.interfaceName, joined by a comma.
        return new FilterItem(true, "Entity and network interface", "entity.guid,host.interfaceName", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.HOSTNETWORK;
    }

    /**
     * Returns a new six-argument Kotlin function object on each call.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new HostNetworkScreenTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new HostNetworkScreenChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new HostNetworkScreenGroupByQuery(this);
    }

    /**
     * A seven-argument function object bound to this config; the scoped group-by variant below
     * takes four arguments.
     */
    @Override // base.FilterItemUtilsKt
    public Function7 scopedTableQuery() {
        return new HostNetworkScreenScopedTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function4 scopedGroupByQuery() {
        return new HostNetworkScreenScopedGroupByQuery(this);
    }
}
