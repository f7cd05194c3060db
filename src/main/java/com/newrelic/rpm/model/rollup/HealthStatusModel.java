/*
 * Groups numeric ids into five colour-named sets plus a service-availability flag, and can be
 * flattened into an Android Parcel. Each set is written as a Serializable and read back in the
 * same order, followed by the availability byte. isEmpty treats null and empty sets alike, so a
 * model with no sets at all counts as empty.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

public class HealthStatusModel implements Parcelable {
    private boolean isServiceAvailable;
    private HashSet<Long> green;
    private HashSet<Long> orange;
    private HashSet<Long> red;
    private HashSet<Long> gray;
    private HashSet<Long> lightGreen;

    /**
     * A new model starts as available, with all five sets null.
     */
    public HealthStatusModel() {
        isServiceAvailable = true;
    }

    /**
     * Reads the five sets and then the flag in writeToParcel's order. A set that was null when
     * written reads back as null.
     */
    HealthStatusModel(Parcel in) {
        // Each unchecked cast relies on writeToParcel having stored a HashSet at this same
        // position.
        green = (HashSet<Long>) in.readSerializable();
        orange = (HashSet<Long>) in.readSerializable();
        red = (HashSet<Long>) in.readSerializable();
        gray = (HashSet<Long>) in.readSerializable();
        lightGreen = (HashSet<Long>) in.readSerializable();
        isServiceAvailable = in.readByte() != 0;
    }

    public static final Creator<HealthStatusModel> CREATOR = new HealthStatusModelCreator();

    public boolean isServiceAvailable() {
        return isServiceAvailable;
    }

    public void setIsServiceAvailable(boolean isServiceAvailable) {
        this.isServiceAvailable = isServiceAvailable;
    }

    public HashSet<Long> getGreen() {
        return green;
    }

    public void setGreen(HashSet<Long> green) {
        this.green = green;
    }

    public HashSet<Long> getOrange() {
        return orange;
    }

    public void setOrange(HashSet<Long> orange) {
        this.orange = orange;
    }

    public HashSet<Long> getRed() {
        return red;
    }

    public void setRed(HashSet<Long> red) {
        this.red = red;
    }

    public HashSet<Long> getGray() {
        return gray;
    }

    public void setGray(HashSet<Long> gray) {
        this.gray = gray;
    }

    public HashSet<Long> getLightGreen() {
        return lightGreen;
    }

    public void setLightGreen(HashSet<Long> lightGreen) {
        this.lightGreen = lightGreen;
    }

    /**
     * returns true if all the status lists are null or empty
     */
    public boolean isEmpty() {
        // Example: green holding {7} with every other set null gives false, because the first
        // clause fails. All five sets null or empty gives true.
        return ((green == null || green.size() <= 0)
                && (orange == null || orange.size() <= 0)
                && (red == null || red.size() <= 0)
                && (gray == null || gray.size() <= 0) &&
                (lightGreen == null || lightGreen.size() <= 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(green);
        dest.writeSerializable(orange);
        dest.writeSerializable(red);
        dest.writeSerializable(gray);
        dest.writeSerializable(lightGreen);
        // The flag goes last, after all five sets, matching the read order in the Parcel
        // constructor.
        dest.writeByte((byte) (isServiceAvailable ? 1 : 0));
    }

    @Override
    public String toString() {
        // Each set prints through its own toString, so a null set shows as null.
        final StringBuffer sb = new StringBuffer("HealthStatusModel{");
        sb.append("green=").append(green);
        sb.append(", orange=").append(orange);
        sb.append(", red=").append(red);
        sb.append(", gray=").append(gray);
        sb.append(", lightGreen=").append(lightGreen);
        sb.append(", isServiceAvailable=").append(isServiceAvailable);
        sb.append('}');
        return sb.toString();
    }
}
