/*
 * Loads monitors like IndexDAOImpl$11 (stoplights, locations, health sort, rollup tagging) but
 * publishes a filtered view. The query map captured at construction may carry a comma-separated
 * "filter[ids]" value, and only monitors whose id appears in it go into the sticky
 * FilteredCoreItemsRetrievedEvent with code 1006. The full, unfiltered list still replaces the
 * DAO's monitors, so later rollup tagging in IndexDAOImpl$14 uses every monitor, not just the
 * filtered ones.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.labels_rollups.FilteredCoreItemsRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.model.synthetics.SyntheticsStoplight;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.HealthComparator;
import com.newrelic.rpm.util.synthetics.SyntheticsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$17 implements Callback<List<SyntheticsMonitor>> {
    final IndexDAOImpl indexDAO;
    /**
     * Query parameters of the request as a raw Map; only the "filter[ids]" entry is read, and it
     * is cast to String.
     */
    final Map finalQuery;

    @Override
    public void onResponse(final Call<List<SyntheticsMonitor>> call, final Response<List<SyntheticsMonitor>> Response) {
        if (Response.isSuccessful()) {
            this.indexDAO.monitors = Response.body();
            try {
                final Call<HashMap<String, SyntheticsStoplight>> call2 = this.indexDAO.mSyntheticsService.getSyntheticsStoplights(this.indexDAO.mCurrentAccountId);
                // Synchronous call: the stoplight merge completes before sorting, and any failure
                // is reported and skipped.
                SyntheticsUtils.addStoplightVals(this.indexDAO.monitors, call2.execute().body());
            }
            catch (Exception ex) {
                NRConfig.logExceptionWithCollector(ex);
            }
            // Unlike IndexDAOImpl$11, an empty cached location map counts as present, so locations
            // are fetched only when the cache is null.
            if (NewRelicApplication.getInstance().getLocations() == null) {
                try {
                    final Call<HashMap<String, SyntheticsLocation>> call3 = this.indexDAO.mSyntheticsService.getLocations(this.indexDAO.mCurrentAccountId);
                    final HashMap<String, SyntheticsLocation> locations = call3.execute().body();
                    NewRelicApplication.getInstance().setLocations(locations);
                }
                catch (Exception ex2) {
                    NRConfig.logExceptionWithCollector(ex2);
                }
            }
            Collections.sort(this.indexDAO.monitors, new HealthComparator());
            if (this.indexDAO.mSyntheticsRollups != null && this.indexDAO.mSyntheticsRollups.getLabel_categories() != null && this.indexDAO.mSyntheticsRollups.getLabel_categories().size() > 0) {
                // Rollups are tagged from the whole monitor list before any filtering takes place.
                NRUtils.addHawthornHealthStatusToSyntheticsRollups(NRUtils.getHealthStatusFromSyntheticsMonitors(this.indexDAO.monitors), this.indexDAO.mSyntheticsRollups);
            }
            // Keep only the monitors whose ids appear in the comma-separated "filter[ids]" query value
            final String abc = (String)this.finalQuery.get("filter[ids]");
            // The filter works on a copy, so removing entries never touches the DAO's sorted list.
            final List<SyntheticsMonitor> filteredMonitor = new ArrayList<SyntheticsMonitor>(this.indexDAO.monitors);
            // With no filter value or no monitors, the copy is posted unchanged, which means every
            // monitor is posted.
            if (this.indexDAO.monitors != null && this.indexDAO.monitors.size() > 0 && abc != null) {
                final StringTokenizer st = new StringTokenizer(abc, ",");
                final List<Long> idList = new ArrayList<Long>();
                while (st.hasMoreTokens()) {
                    // StringTokenizer skips empty tokens, so "12,,34" yields [12, 34]. A token
                    // with spaces, such as " 34", makes Long.valueOf throw NumberFormatException
                    // out of onResponse before anything is posted.
                    idList.add(Long.valueOf(st.nextToken()));
                }
                final Iterator<SyntheticsMonitor> itr = filteredMonitor.iterator();
                while (itr.hasNext()) {
                    if (!idList.contains(itr.next().getId())) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // walked; each monitor costs one linear scan of idList.
                        itr.remove();
                    }
                }
            }
            // Copying into an ArrayList<CoreListItem> widens the element type for the event and
            // keeps the health order from the earlier sort.
            EventBus.getDefault().postSticky(new FilteredCoreItemsRetrievedEvent(new ArrayList<CoreListItem>(filteredMonitor), 1006, null));
            return;
        }
        EventBus.getDefault().post(new HttpFailedEvent(null, Response));
    }

    public void onFailure(final Call<List<SyntheticsMonitor>> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$17(final IndexDAOImpl index, final Map finalQuery) {
        this.indexDAO = index;
        this.finalQuery = finalQuery;
    }
}
