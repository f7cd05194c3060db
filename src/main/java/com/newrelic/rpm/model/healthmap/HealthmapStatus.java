/*
 * Holds a status entry's level, state, alert total, per-key alert counts and a list of detail
 * entries, and carries them through an Android Parcel. No setters exist, so the fields stay unset
 * after the no-arg constructor and are filled only by the Parcel constructor. writeToParcel and
 * that constructor must keep one field order: map size, the key/value pairs, the typed details
 * list, level, state, then totalAlerts. CREATOR hands reading off to HealthmapStatusCreator.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A healthmap-like status entry with its alert counts and details.
 */
public class HealthmapStatus implements Parcelable {

    private Map<String, Integer> alertCounts;
    private List<HealthmapStatusDetail> details;
    private int level;
    private int totalAlerts;
    private String state;

    /**
     * getter for alertCounts
     * @return
     */
    public Map<String, Integer> getAlertCounts() {
        return alertCounts;
    }

    /**
     * getter for details
     * @return
     */
    public List<HealthmapStatusDetail> getDetails() {
        return details;
    }

    /**
     * getter for level
     * @return
     */
    public int getLevel(){
        return this.level;
    }

    /**
     * getter for state
     * @return
     */
    public String getState(){
        return this.state;
    }

    /**
     * getter for totalAlerts
     * @return
     */
    public int getTotalAlerts() {
        return totalAlerts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // alertCounts must be non-null here. The entry count goes first so the reader knows how
        // many key/value pairs follow, and writeValue tags each Integer with its type.
        dest.writeInt(this.alertCounts.size());
        for (Map.Entry<String, Integer> entry : this.alertCounts.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }

        // Each detail writes itself through its own writeToParcel. createTypedArrayList with
        // HealthmapStatusDetail.CREATOR reads them back.
        dest.writeTypedList(this.details);
        dest.writeInt(this.level);
        dest.writeString(this.state);
        dest.writeInt(this.totalAlerts);
    }

    public static final Parcelable.Creator<HealthmapStatus> CREATOR = new HealthmapStatusCreator();

    public HealthmapStatus() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A mismatch would shift every later read onto
     * the wrong bytes.
     */
    protected HealthmapStatus(Parcel in) {
        int alertCountsSize = in.readInt();
        // Presized to the pair count that was just read.
        this.alertCounts = new HashMap<String, Integer>(alertCountsSize);
        for (int i = 0; i < alertCountsSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.alertCounts.put(key, value);
        }
        this.details = in.createTypedArrayList(HealthmapStatusDetail.CREATOR);
        this.level = in.readInt();
        this.state = in.readString();
        this.totalAlerts = in.readInt();
    }
}
