/*
 * Holds a widget template loader, an entity cache and a deployment query, all set once in the
 * constructor. Its three methods each return a LambdaFlow around a block object built from this
 * DAO and the call's arguments. The time window and an identifier (container id or guid) are
 * passed to every block, and only the summary-widgets block also receives a FilterItem.
 */
package com.newrelic.domain.entity.dao;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery;
import com.newrelic.domain.entity.cache.EntityCache;

import entity.templates.WidgetTemplateLoader;

import flow.LambdaFlow;

public final class KubernetesDAOImpl {

    public final WidgetTemplateLoader client;
    public final KubernetesDeploymentQuery deploymentQuery;
    public final EntityCache cache;

    /**
     * The cache parameter comes before the query parameter, unlike the field declaration order.
     */
    public KubernetesDAOImpl(WidgetTemplateLoader client, EntityCache cache, KubernetesDeploymentQuery deploymentQuery) {
        this.client = client;
        this.cache = cache;
        this.deploymentQuery = deploymentQuery;
    }

    public final LambdaFlow kubernetesContainerWidgets(long accountId, String containerId, NRTime time) {
        return new LambdaFlow(new KubernetesDAOImpl$getKubernetesContainerWidgets$1(accountId, null, time, this, containerId));
    }

    public final LambdaFlow kubernetesSummaryForApm(long accountId, String guid, NRTime time) {
        return new LambdaFlow(new KubernetesDAOImpl$getKubernetesSummaryForApm$1(accountId, null, time, this, guid));
    }

    public final LambdaFlow kubernetesSummaryWidgets(long accountId, NRTime time, FilterItem filter, String guid) {
        // Here the DAO comes first and null last, whereas the other two blocks take accountId
        // first and null second.
        return new LambdaFlow(new KubernetesDAOImpl$getKubernetesSummaryWidgets$1(this, guid, time, filter, accountId, null));
    }
}
