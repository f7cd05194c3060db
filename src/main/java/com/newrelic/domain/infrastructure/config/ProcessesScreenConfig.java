/*
 * Configures the processes screen by supplying a default filter, the screen name and factories for
 * its query functions. The table and group-by queries receive this config, while the chart widgets
 * query does not. Equality, hashing and toString depend only on the DAO. Both scoped factories
 * throw NotImplementedError.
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

public final class ProcessesScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and keeps the DAO, the only state this config holds.
     */
    public ProcessesScreenConfig(InfrastructureDao infrastructureDAO) {
        super(19);
        this.infrastructureDAO = infrastructureDAO;
    }

    /**
     * Configs are equal exactly when their DAOs are equal; a null DAO makes this and hashCode
     * throw NullPointerException.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessesScreenConfig)) {
            return false;
        }
        ProcessesScreenConfig processesScreenConfig = (ProcessesScreenConfig) obj;
        return this.infrastructureDAO.equals(processesScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "ProcessesScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument lists entityGuid, processDisplayName and processId, separated by
        // commas.
        return new FilterItem(true, "Entity and process", "entityGuid,processDisplayName,processId", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.PROCESSES;
    }

    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new ProcessesScreenTableQuery(this);
    }

    /**
     * The query object is built without this config, unlike the table and group-by queries.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new ProcessesScreenChartWidgetsQuery();
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new ProcessesScreenGroupByQuery(this);
    }

    /**
     * Throws NotImplementedError on every call, so no scoped query is available for this screen.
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
