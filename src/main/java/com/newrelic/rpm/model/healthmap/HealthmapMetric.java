/*
 * One metric reading made of a unit, a numeric value and a value-type string. All three are
 * exposed through getters only and parcelled in a fixed order.
 */
package com.newrelic.rpm.model.healthmap;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("WeakerAccess")
public class HealthmapMetric implements Parcelable {

    private String unit;
    private Number value;
    private String valueType;

    public String getUnit() {
        return unit;
    }

    public Number getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unit);
        // The value is a Number, so it goes through Java serialization, which records the concrete
        // subclass (for example Integer or Double). The constructor casts the result back to
        // Number, and a null value is written and read back as null.
        dest.writeSerializable(this.value);
        dest.writeString(this.valueType);
    }

    public HealthmapMetric() {
    }

    protected HealthmapMetric(Parcel in) {
        this.unit = in.readString();
        this.value = (Number) in.readSerializable();
        this.valueType = in.readString();
    }

    public static final Creator<HealthmapMetric> CREATOR = new Creator<HealthmapMetric>() {
        @Override
        public HealthmapMetric createFromParcel(Parcel source) {
            return new HealthmapMetric(source);
        }

        @Override
        public HealthmapMetric[] newArray(int size) {
            return new HealthmapMetric[size];
        }
    };
}
