/*
 * Pairs a field name with a direction string and makes the pair parcelable; neither value is
 * checked, so any string or null is kept as given.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

// Written from its callers in the older activities (the tree holds no source for it).
public class HawthornOrder implements Parcelable {
    private String field;
    private String direction;

    public HawthornOrder() {
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Reads field then direction, the order writeToParcel uses; reversing either side would swap
     * the two strings without any error, since both are strings.
     */
    protected HawthornOrder(Parcel in) {
        this.field = in.readString();
        this.direction = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.field);
        dest.writeString(this.direction);
    }

    /**
     * Android requires this field under the exact name CREATOR to unmarshal instances.
     */
    public static final Creator<HawthornOrder> CREATOR = new Creator<HawthornOrder>() {
        @Override
        public HawthornOrder createFromParcel(Parcel source) {
            return new HawthornOrder(source);
        }

        @Override
        public HawthornOrder[] newArray(int size) {
            return new HawthornOrder[size];
        }
    };
}
