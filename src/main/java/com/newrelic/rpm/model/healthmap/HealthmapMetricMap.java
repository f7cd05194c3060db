/*
 * Maps metric names to HealthmapMetric values and parcels the map as a count followed by name and
 * metric pairs, which the Parcel constructor reads back into a new HashMap.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class HealthmapMetricMap implements Parcelable {
    private Map<String, HealthmapMetric> metrics;

    public Map<String, HealthmapMetric> getMetrics() {
        return metrics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count comes first so the constructor knows how many pairs to read. Two metrics, for
        // example, are written as 2, name1, metric1, name2, metric2.
        dest.writeInt(this.metrics.size());
        for (Map.Entry<String, HealthmapMetric> entry : this.metrics.entrySet()) {
            dest.writeString(entry.getKey());
            // writeParcelable records the metric's class name, which lets readParcelable
            // instantiate it through the class loader; the result is cast back to HealthmapMetric.
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public HealthmapMetricMap() {
    }

    protected HealthmapMetricMap(Parcel in) {
        int metricsSize = in.readInt();
        // Sized to the count read; a count of zero yields an empty, non-null map.
        this.metrics = new HashMap<String, HealthmapMetric>(metricsSize);
        for (int i = 0; i < metricsSize; i++) {
            String key = in.readString();
            Parcelable parcelable = in.readParcelable(HealthmapMetric.class.getClassLoader());
            this.metrics.put(key, (HealthmapMetric)parcelable);
        }
    }

    public static final Creator<HealthmapMetricMap> CREATOR = new Creator<HealthmapMetricMap>() {
        @Override
        public HealthmapMetricMap createFromParcel(Parcel source) {
            return new HealthmapMetricMap(source);
        }

        @Override
        public HealthmapMetricMap[] newArray(int size) {
            return new HealthmapMetricMap[size];
        }
    };
}
