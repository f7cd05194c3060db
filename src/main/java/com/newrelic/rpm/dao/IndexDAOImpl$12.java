/*
 * Handles the application rollup response. It extracts categories from the body and, when the
 * account reports isHawthornEnabled, tags them with application health. It then caches the result
 * on the DAO as mAppRollups and posts a RollupsRetrievedEvent with code 1003; unsuccessful
 * responses and transport failures post nothing.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.labels_rollups.RollupsRetrievedEvent;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$12 implements Callback<RollupModel> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<RollupModel> call, final Response<RollupModel> Response) {
        if (Response.isSuccessful()) {
            RollupModel rollupModel = NRRollupsUtils.extractCategories(Response.body());
            if (this.indexDAO.mCurrentAccount.isHawthornEnabled()) {
                try {
                    // getHawthornHealth runs synchronously here, so the rollups are tagged before
                    // they are cached and posted.
                    NRUtils.addHawthornHealthStatusToRollups(NRUtils.getHawthornHealthSets(this.indexDAO.getHawthornHealth("Application")), rollupModel, CoreType.APPLICATION);
                }
                catch (Exception e) {
                    // If the lookup throws, the error is reported and tagging runs with a null set
                    // instead.
                    NRConfig.logExceptionWithCollector(e);
                    NRUtils.addHawthornHealthStatusToRollups(null, rollupModel, CoreType.APPLICATION);
                }
            }
            this.indexDAO.mAppRollups = rollupModel;
            // The post is not sticky, unlike the item lists, so only subscribers registered at
            // this moment receive it.
            EventBus.getDefault().post(new RollupsRetrievedEvent(rollupModel, Response, 1003));
        }
    }

    public void onFailure(final Call<RollupModel> call, final Throwable t) {
    }

    IndexDAOImpl$12(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
