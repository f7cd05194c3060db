/*
 * Each helper builds a block object from the supplied DAO or repository and its arguments, always
 * ending with null, and hands it to a new LambdaFlow. The two helpers besides the workload one fix
 * ProductFeatures.ERRORS_INBOX themselves, while the workload helper takes the feature from its
 * caller.
 */
package com.newrelic.domain.entity.dao;

import app.features.ProductFeatures;

import com.newrelic.common.date.NRTime;

import flow.LambdaFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import charts.ChartStyler;

public abstract class EntityDaoFlows {

    public static LambdaFlow getWorkloadRelatedEntities(WorkloadDao workloadDao, String workloadGuid, List accountFilter, ProductFeatures feature) {
        // The block takes the feature before accountFilter, unlike this method's parameter order.
        return new LambdaFlow(new WorkloadDAOImpl$getWorkloadRelatedEntities$1(workloadDao, workloadGuid, feature, accountFilter, null));
    }

    public static LambdaFlow getZennoNoResults(ZennoNoRepository zennoNoRepository, String guid, ArrayList list, Map map, NRTime time) {
        ProductFeatures productFeatures = ProductFeatures.ERRORS_INBOX;
        return new LambdaFlow(new ZennoNoDAOImpl$getZennoNoResults$1(zennoNoRepository, guid, time, list, map, productFeatures, null));
    }

    public static LambdaFlow getStackTrace(StackTraceDao stackTraceDao, ChartStyler chartStyler) {
        ProductFeatures productFeatures = ProductFeatures.ERRORS_INBOX;
        return new LambdaFlow(new StackTraceDAOImpl$getStackTrace$2(chartStyler, stackTraceDao, productFeatures, null));
    }
}
