/*
 * Handles the server rollup response the same way as the application one, using "Server" health
 * and CoreType.SERVER. It caches the result as mServerRollups and posts a RollupsRetrievedEvent
 * with code 1009; unsuccessful responses and transport failures post nothing.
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

class IndexDAOImpl$13 implements Callback<RollupModel> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<RollupModel> call, final Response<RollupModel> response) {
        if (response.isSuccessful()) {
            final RollupModel serverRollups = NRRollupsUtils.extractCategories(response.body());
            // Unlike the application rollups, tagging is skipped when category extraction yields
            // null.
            if (this.indexDAO.mCurrentAccount.isHawthornEnabled() && serverRollups != null) {
                try {
                    NRUtils.addHawthornHealthStatusToRollups(NRUtils.getHawthornHealthSets(this.indexDAO.getHawthornHealth("Server")), serverRollups, CoreType.SERVER);
                }
                catch (Exception e) {
                    // On a failed lookup the error is reported and tagging runs with a null set.
                    NRConfig.logExceptionWithCollector(e);
                    NRUtils.addHawthornHealthStatusToRollups(null, serverRollups, CoreType.SERVER);
                }
            }
            // The assignment inside the constructor call caches the rollups as mServerRollups
            // before the event is built; a null result is both cached and posted.
            EventBus.getDefault().post(new RollupsRetrievedEvent(this.indexDAO.mServerRollups = serverRollups, response, 1009));
        }
    }
    
    public void onFailure(final Call<RollupModel> call, final Throwable t) {
    }
    
    IndexDAOImpl$13(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
