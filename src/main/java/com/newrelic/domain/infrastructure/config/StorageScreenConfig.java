/*
 * Configures the storage screen by supplying a default filter, the screen name and factories for
 * three query functions. Each function object is built anew with this config. Only the DAO takes
 * part in equality, hashing and toString. The scoped table and scoped group-by factories throw
 * instead of returning.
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

public final class StorageScreenConfig extends FilterItemUtilsKt {

    public final InfrastructureDao infrastructureDAO;

    /**
     * Passes 19 to the superclass constructor and stores the DAO as this config's only state.
     */
    public StorageScreenConfig(InfrastructureDao infrastructureDAO) {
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
        if (!(obj instanceof StorageScreenConfig)) {
            return false;
        }
        StorageScreenConfig storageScreenConfig = (StorageScreenConfig) obj;
        return this.infrastructureDAO.equals(storageScreenConfig.infrastructureDAO);
    }

    public int hashCode() {
        return this.infrastructureDAO.hashCode();
    }

    public String toString() {
        return "StorageScreen(infrastructureDAO=" + this.infrastructureDAO + ")";
    }

    @Override // base.FilterItemUtilsKt
    public FilterItem defaultFilter() {
        // The third argument names entityGuid and mountPoint, joined by a comma.
        return new FilterItem(true, "Entity and mount point", "entityGuid,mountPoint", "string");
    }

    @Override // base.FilterItemUtilsKt
    public InfraScreenName screenName() {
        return InfraScreenName.STORAGE;
    }

    /**
     * Returns a new six-argument Kotlin function object given this config on each call.
     */
    @Override // base.FilterItemUtilsKt
    public Function6 tableQuery() {
        return new StorageScreenTableQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function6 chartWidgetsQuery() {
        return new StorageScreenChartWidgetsQuery(this);
    }

    @Override // base.FilterItemUtilsKt
    public Function3 groupByQuery() {
        return new StorageScreenGroupByQuery(this);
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
