package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A healthmap status detail is an object that hangs off the details array in a {@link com.newrelic.rpm.model.healthmap.HealthmapStatus}
 */
public class HealthmapStatusDetail implements Parcelable {

    private String description;
    private int level;
    private long openedAt;
    private String state;

    /**
     * getter for description
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * getter for level
     * @return
     */
    public int getLevel() {
        return level;
    }

    /**
     * getter for openedAt
     * @return
     */
    public long getOpenedAt() {
        return openedAt;
    }

    /**
     * getter for state
     * @return
     */
    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as description, level, openedAt, state; the Parcel constructor reads in the same
        // order, and a mismatch would shift every later field.
        dest.writeString(this.description);
        dest.writeInt(this.level);
        dest.writeLong(this.openedAt);
        dest.writeString(this.state);
    }

    public static final Parcelable.Creator<HealthmapStatusDetail> CREATOR = new HealthmapStatusDetailCreator();

    public HealthmapStatusDetail() {
    }

    /**
     * Reached through CREATOR, including once per element when HealthmapStatus rebuilds its
     * details list.
     */
    protected HealthmapStatusDetail(Parcel in) {
        this.description = in.readString();
        this.level = in.readInt();
        this.openedAt = in.readLong();
        this.state = in.readString();
    }
}
