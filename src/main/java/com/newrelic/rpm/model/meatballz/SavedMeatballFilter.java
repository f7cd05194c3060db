/*
 * Models a saved filter: a name, its MeatBallFilter data, a start time and an incident flag. It
 * also carries screen-side state: health counts per colour, violation and context lists, and a
 * favourite flag. All of that screen-side state is declared transient and left out of the parcel.
 * After an unparcel round trip only name, data, startTime and isIncident survive. The counts come
 * back 0, the lists null, and hasHealthCounts and isFavorite false, so callers must reload them.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SavedMeatballFilter implements Parcelable {

    private String name;
    private MeatBallFilter data;
    /**
     * Transient fields are skipped by Java serialization. writeToParcel below does not write them
     * either.
     */
    private transient int redHealthCount;
    private transient int greenHealthCount;
    private transient int orangeHealthCount;
    private transient boolean hasHealthCounts;
    private transient ArrayList<MeatballzViolation> violations;
    private transient ArrayList<MeatballzContext> contexts;
    private long startTime;
    private boolean isIncident;
    private transient boolean isFavorite;

    /**
     * Setting isFavorite to false only repeats the Java default. The Parcel constructor does not
     * call this(), but still ends with false.
     */
    public SavedMeatballFilter() {
        isFavorite = false;
    }

    /**
     * Chains to the no-arg constructor so that its setup runs before the name is set.
     */
    public SavedMeatballFilter(String name){
        this();
        this.name = name;
    }

    public int getRedHealthCount() {
        return redHealthCount;
    }

    public void setRedHealthCount(int redHealthCount) {
        this.redHealthCount = redHealthCount;
    }

    public int getGreenHealthCount() {
        return greenHealthCount;
    }

    public void setGreenHealthCount(int greenHealthCount) {
        this.greenHealthCount = greenHealthCount;
    }

    public int getOrangeHealthCount() {
        return orangeHealthCount;
    }

    public void setOrangeHealthCount(int orangeHealthCount) {
        this.orangeHealthCount = orangeHealthCount;
    }

    public ArrayList<MeatballzViolation> getViolations() {
        return violations;
    }

    public void setViolations(ArrayList<MeatballzViolation> violations) {
        this.violations = violations;
    }

    public ArrayList<MeatballzContext> getContexts() {
        return contexts;
    }

    public void setContexts(ArrayList<MeatballzContext> contexts) {
        this.contexts = contexts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MeatBallFilter getData() {
        return data;
    }

    public void setData(MeatBallFilter data) {
        this.data = data;
    }

    /**
     * This flag is separate from the three counts. Counts of 0 with this false mean the counts
     * were never loaded, not that they are zero.
     */
    public boolean hasHealthCounts() {
        return hasHealthCounts;
    }

    public void setHasHealthCounts(boolean hasHealthCounts) {
        this.hasHealthCounts = hasHealthCounts;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isIncident() {
        return isIncident;
    }

    public void setIncident(boolean incident) {
        isIncident = incident;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The nested filter is written with its class name. readParcelable below needs
        // MeatBallFilter's class loader to find its CREATOR.
        dest.writeParcelable(this.data, flags);
        dest.writeLong(this.startTime);
        // The boolean goes in as a byte, 1 or 0, and the constructor reads it back as != 0. Writes
        // and reads must keep this order: name, data, startTime, isIncident.
        dest.writeByte(this.isIncident ? (byte) 1 : (byte) 0);
    }

    protected SavedMeatballFilter(Parcel in) {
        this.name = in.readString();
        this.data = in.readParcelable(MeatBallFilter.class.getClassLoader());
        this.startTime = in.readLong();
        this.isIncident = in.readByte() != 0;
    }

    public static final Creator<SavedMeatballFilter> CREATOR = new Creator<SavedMeatballFilter>() {
        @Override
        public SavedMeatballFilter createFromParcel(Parcel source) {
            return new SavedMeatballFilter(source);
        }

        @Override
        public SavedMeatballFilter[] newArray(int size) {
            return new SavedMeatballFilter[size];
        }
    };
}
