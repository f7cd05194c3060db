/*
 * Carries a stoplight summary (critical and warning counts, current severity, a URL, a label and a
 * start time) that Android can pass between components as a Parcel. writeToParcel and the Parcel
 * constructor, which CREATOR calls, handle the six fields in one shared order, so the two must
 * change together.
 */
package com.newrelic.rpm.model.synthetics;

import android.os.Parcel;
import android.os.Parcelable;

public class SyntheticsStoplight implements Parcelable {

    public int getCriticalCount() {
        return criticalCount;
    }

    public void setCriticalCount(int criticalCount) {
        this.criticalCount = criticalCount;
    }

    public int getCurrentSeverity() {
        return currentSeverity;
    }

    public void setCurrentSeverity(int currentSeverity) {
        this.currentSeverity = currentSeverity;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(int warningCount) {
        this.warningCount = warningCount;
    }

    private int criticalCount;
    private int currentSeverity;
    private String currentUrl;
    private String label;
    private long startTime;
    private int warningCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, int, String, String, long, int; the Parcel stores no names, so reading in
        // another order would put counts into the wrong fields.
        dest.writeInt(this.criticalCount);
        dest.writeInt(this.currentSeverity);
        dest.writeString(this.currentUrl);
        dest.writeString(this.label);
        dest.writeLong(this.startTime);
        dest.writeInt(this.warningCount);
    }

    /**
     * Leaves counts, severity and startTime at 0 and both strings null until set.
     */
    public SyntheticsStoplight() {
    }

    protected SyntheticsStoplight(Parcel in) {
        this.criticalCount = in.readInt();
        this.currentSeverity = in.readInt();
        this.currentUrl = in.readString();
        this.label = in.readString();
        this.startTime = in.readLong();
        this.warningCount = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of them,
     * which start filled with null.
     */
    public static final Creator<SyntheticsStoplight> CREATOR = new Creator<SyntheticsStoplight>() {
        @Override
        public SyntheticsStoplight createFromParcel(Parcel source) {
            return new SyntheticsStoplight(source);
        }

        @Override
        public SyntheticsStoplight[] newArray(int size) {
            return new SyntheticsStoplight[size];
        }
    };
}
