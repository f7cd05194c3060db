/*
 * Handles the synthetics label response. It builds synthetics rollups from the labels, stores them
 * on the DAO as mSyntheticsRollups and posts a RollupsRetrievedEvent with code 1006. If
 * IndexDAOImpl$11 or $17 has already stored a monitor list, the rollups are first tagged with
 * health derived from those monitors; otherwise those callbacks tag them when they finish.
 * Unsuccessful responses and failures post nothing.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.labels_rollups.RollupsRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsLabel;
import com.newrelic.rpm.util.NRRollupsUtils;
import com.newrelic.rpm.util.NRUtils;

import java.util.List;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$14 implements Callback<List<SyntheticsLabel>> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<List<SyntheticsLabel>> call, final Response<List<SyntheticsLabel>> Response) {
        if (Response.isSuccessful()) {
            final List<SyntheticsLabel> body = Response.body();
            // Stored on the DAO so the monitor callbacks can tag these rollups if they complete
            // later.
            this.indexDAO.mSyntheticsRollups = NRRollupsUtils.extractCategoriesForSynthetics(body);
            try {
                // Monitors exist only if a monitor callback ran earlier; an empty list counts as
                // absent.
                if (this.indexDAO.monitors != null && this.indexDAO.monitors.size() > 0) {
                    NRUtils.addHawthornHealthStatusToSyntheticsRollups(NRUtils.getHealthStatusFromSyntheticsMonitors(this.indexDAO.monitors), this.indexDAO.mSyntheticsRollups);
                }
            }
            catch (Exception ex) {
                // Unlike the sibling callbacks, this one logs through android.util.Log rather than
                // NRConfig.logExceptionWithCollector.
                Log.e("IndexDAOImpl", "Failed to tag synthetics rollups with health status", ex);
            }
            // Any exception during tagging is logged above, so the rollups may be sent untagged.
            EventBus.getDefault().post(new RollupsRetrievedEvent(this.indexDAO.mSyntheticsRollups, Response, 1006));
        }
    }
    
    public void onFailure(final Call<List<SyntheticsLabel>> call, final Throwable t) {
    }
    
    IndexDAOImpl$14(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
