/*
 * Loads the synthetics monitor list, enriches it and publishes it. On success it stores the
 * monitors on the shared IndexDAOImpl, fetches stoplight values synchronously and merges them in,
 * and fetches locations into the application-wide store when the cache is null or empty. It then
 * sorts by health and posts a sticky CoreItemsRetrievedEvent with code 1006. Finally, if
 * IndexDAOImpl$14 has already stored rollups with label categories, it tags them with health
 * derived from the monitors; $14 tags them itself when it finishes second, so whichever callback
 * runs last does the tagging.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.model.synthetics.SyntheticsStoplight;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.HealthComparator;
import com.newrelic.rpm.util.synthetics.SyntheticsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$11 implements Callback<List<SyntheticsMonitor>> {
    final IndexDAOImpl indexDAO;

    @Override
    public void onResponse(final Call<List<SyntheticsMonitor>> call, final Response<List<SyntheticsMonitor>> Response) {
        if (Response.isSuccessful()) {
            // Stored on the DAO rather than kept local because IndexDAOImpl$14 reads this field
            // and IndexDAOImpl$17 replaces it.
            this.indexDAO.monitors = Response.body();
            try {
                final Call<HashMap<String, SyntheticsStoplight>> call2 = this.indexDAO.mSyntheticsService.getSyntheticsStoplights(this.indexDAO.mCurrentAccountId);
                // execute() blocks until the stoplight response arrives; if anything in this step
                // throws, the error is reported and the monitors go on without stoplight values.
                SyntheticsUtils.addStoplightVals(this.indexDAO.monitors, call2.execute().body());
            }
            catch (Exception ex) {
                NRConfig.logExceptionWithCollector(ex);
            }
            // Locations are requested when the cache is null or empty, or when there are no
            // monitors; a non-empty cached map is reused.
            if (this.indexDAO.monitors == null || NewRelicApplication.getInstance().getLocations() == null || NewRelicApplication.getInstance().getLocations().size() <= 0) {
                try {
                    final Call<HashMap<String, SyntheticsLocation>> call3 = this.indexDAO.mSyntheticsService.getLocations(this.indexDAO.mCurrentAccountId);
                    final HashMap<String, SyntheticsLocation> locations = call3.execute().body();
                    NewRelicApplication.getInstance().setLocations(locations);
                }
                catch (Exception ex2) {
                    NRConfig.logExceptionWithCollector(ex2);
                }
            }
            // The sticky event gets a copy of the sorted list, while the DAO keeps the sorted
            // original for rollup tagging.
            Collections.sort(this.indexDAO.monitors, new HealthComparator());
            EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent(new ArrayList<>(this.indexDAO.monitors), 1006, null));
            // Tagging needs rollups with at least one label category; otherwise it is left to
            // IndexDAOImpl$14 when its labels arrive.
            if (this.indexDAO.mSyntheticsRollups != null && this.indexDAO.mSyntheticsRollups.getLabel_categories() != null && this.indexDAO.mSyntheticsRollups.getLabel_categories().size() > 0) {
                NRUtils.addHawthornHealthStatusToSyntheticsRollups(NRUtils.getHealthStatusFromSyntheticsMonitors(this.indexDAO.monitors), this.indexDAO.mSyntheticsRollups);
            }
            return;
        }
        EventBus.getDefault().post(new HttpFailedEvent(null, Response));
    }

    public void onFailure(final Call<List<SyntheticsMonitor>> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$11(final IndexDAOImpl index) {
        this.indexDAO = index;
    }
}
