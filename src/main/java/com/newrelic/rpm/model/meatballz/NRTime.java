/*
 * Holds a labelled time window: a display label, a plain label, a duration, a start time and a
 * selection flag. Equality and hashing use only label and duration, so two windows with different
 * start times or selection state count as the same entry in sets and list lookups. Parcelling
 * writes six fields in a fixed order, and the protected constructor reads them back in that same
 * order.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class NRTime implements Parcelable {
    private String label;
    private long duration;
    /**
     * This field is public and also has a setter, so it can change outside setStartTime.
     */
    public long startTime;
    private boolean isSelected;
    private String prettyLabel;
    /**
     * Nothing here assigns endTime except the Parcel constructor, so it keeps the value it had
     * when parcelled, which is 0 unless it was set through a parcel.
     */
    private long endTime;

    public NRTime(String prettyLabel, String label, long duration, long startTime) {
        this.prettyLabel = prettyLabel;
        this.label = label;
        isSelected = false;
        this.duration = duration;
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The result combines the label's hash with the long duration folded to an int. For example,
     * with a null label and duration 4294967297 (2^32 + 1), 4294967297 ^ 1 = 4294967296, whose low
     * 32 bits give 0, so the result is 31 * 0 + 0 = 0.
     */
    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }

    /**
     * This matches hashCode. It compares only duration and label, and two null labels count as
     * equal. startTime, endTime, prettyLabel and isSelected are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NRTime)) return false;

        NRTime nrTime = (NRTime) o;

        if (duration != nrTime.duration) return false;
        return label != null ? label.equals(nrTime.label) : nrTime.label == null;

    }

    public String getPrettyLabel() {
        return prettyLabel;
    }

    public void setPrettyLabel(String prettyLabel) {
        this.prettyLabel = prettyLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads fields in exactly this order. Adding or moving a field on
        // one side only shifts every later read.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.label);
        dest.writeLong(this.duration);
        // Parcel has no boolean write here, so the flag is stored as a byte (1 or 0) and read back
        // as != 0.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.prettyLabel);
    }

    protected NRTime(Parcel in) {
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.label = in.readString();
        this.duration = in.readLong();
        this.isSelected = in.readByte() != 0;
        this.prettyLabel = in.readString();
    }

    public static final Creator<NRTime> CREATOR = new Creator<NRTime>() {
        @Override
        public NRTime createFromParcel(Parcel source) {
            return new NRTime(source);
        }

        @Override
        public NRTime[] newArray(int size) {
            return new NRTime[size];
        }
    };
}
