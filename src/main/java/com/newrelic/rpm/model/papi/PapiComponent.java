/*
 * Models a component with a health string and a list of summary metrics. It is presented as a
 * CoreListItem whose five metric slots read the formatted value of summaries 0 to 4. Status
 * follows the same -2 rule as PapiApplication: intStatus is returned unless it is -2, in which
 * case NRUtils derives the status from health_status. Parcel support writes id, name, health, the
 * typed list and intStatus, and the Parcel constructor reads them in that order.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.NRUtils;

import java.util.List;

public class PapiComponent implements Parcelable, CoreListItem {

    /**
     * Starts at 0, so getStatus returns 0 until intStatus changes. No setter exists here, so only
     * the Parcel constructor changes it.
     */
    private int intStatus = 0;

    private long id;
    private String name;
    private String health_status;

    private List<PapiSummary> summary_metrics;

    public PapiComponent() {}

    protected PapiComponent(Parcel in) {
        id = in.readLong();
        name = in.readString();
        health_status = in.readString();
        // createTypedArrayList rebuilds each element with PapiSummary.CREATOR. A null list written
        // by writeTypedList reads back as null, so hasData gives the same answer after a parcel
        // round trip.
        summary_metrics = in.createTypedArrayList(PapiSummary.CREATOR);
        intStatus = in.readInt();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int getStatus() {
        // For example, intStatus 0 returns 0 without consulting health_status. Only -2 triggers
        // NRUtils.getHealthStatusInt.
        return this.intStatus == -2 ? NRUtils.getHealthStatusInt(health_status) : this.intStatus;
    }

    @Override
    public boolean hasData() {
        // Only a null list counts as no data. An empty list still returns true, even though every
        // metric slot then yields null.
        return summary_metrics != null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public Object getFirstMetric() {
        // Each metric slot reads a fixed index. A missing list, a list too short for the index
        // or a null entry yields null.
        return summary_metrics != null && summary_metrics.size() > 0 && summary_metrics.get(0) != null ? summary_metrics.get(0).getValues().getFormatted() : null;
    }

    @Override
    public Object getSecondMetric() {
        // Slot two needs at least two entries. With a list of size 1, the size check fails and
        // null is returned before get(1) is called.
        return summary_metrics != null && summary_metrics.size() > 1 && summary_metrics.get(1) != null ? summary_metrics.get(1).getValues().getFormatted() : null;
    }

    @Override
    public Object getThirdMetric() {
        return summary_metrics != null && summary_metrics.size() > 2 && summary_metrics.get(2) != null ? summary_metrics.get(2).getValues().getFormatted() : null;
    }

    @Override
    public Object getFourthMetric() {
        return summary_metrics != null && summary_metrics.size() > 3 && summary_metrics.get(3) != null ? summary_metrics.get(3).getValues().getFormatted() : null;
    }

    @Override
    public Object getFifthMetric() {
        // Slot five reads index 4, so any summaries past the fifth are not shown in these slots.
        return summary_metrics != null && summary_metrics.size() > 4 && summary_metrics.get(4) != null ? summary_metrics.get(4).getValues().getFormatted() : null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return this.health_status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public List<PapiSummary> getSummary_metrics() {
        return summary_metrics;
    }

    public void setSummary_metrics(List<PapiSummary> summary_metrics) {
        this.summary_metrics = summary_metrics;
    }

    @Override
    public String getLastReportedAt() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(health_status);
        dest.writeTypedList(summary_metrics);
        dest.writeInt(intStatus);
    }

    public static final Creator<PapiComponent> CREATOR = new Creator<PapiComponent>() {
        @Override
        public PapiComponent createFromParcel(Parcel in) {
            return new PapiComponent(in);
        }

        @Override
        public PapiComponent[] newArray(int size) {
            return new PapiComponent[size];
        }
    };
}
