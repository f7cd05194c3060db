/*
 * Holds a list of key strings and carries it between Android components as a Parcelable; the
 * parcel constructor, reached through CREATOR, reads back exactly what writeToParcel wrote.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzKeys implements Parcelable {
    /**
     * May be null until set; a null list is written and read back as null.
     */
    private List<String> allKeys;

    public MeatballzKeys() {
    }

    public List<String> getAllKeys() {
        return allKeys;
    }

    public void setAllKeys(List<String> allKeys) {
        this.allKeys = allKeys;
    }

    protected MeatballzKeys(Parcel in) {
        this.allKeys = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.allKeys);
    }

    /**
     * The platform finds this public static field by name when unparcelling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<MeatballzKeys> CREATOR = new Creator<MeatballzKeys>() {
        @Override
        public MeatballzKeys createFromParcel(Parcel source) {
            return new MeatballzKeys(source);
        }

        @Override
        public MeatballzKeys[] newArray(int size) {
            return new MeatballzKeys[size];
        }
    };
}
