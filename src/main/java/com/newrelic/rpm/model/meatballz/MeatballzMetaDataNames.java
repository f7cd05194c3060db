/*
 * Parcelable wrapper around one MeatballzNamesContent, so that content's list of table items can
 * be passed inside MeatballzProcessIdNameResponse. Writing and reading each handle only that
 * single nested object.
 */
package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;

public class MeatballzMetaDataNames implements Parcelable {

    private MeatballzNamesContent contents;

    public MeatballzMetaDataNames() {
    }

    protected MeatballzMetaDataNames(Parcel in) {
        // Resolves the nested object with its own class's loader; if null was written, contents is
        // read back as null.
        contents = in.readParcelable(MeatballzNamesContent.class.getClassLoader());
    }

    public MeatballzNamesContent getContents() {
        return contents;
    }

    public void setContents(MeatballzNamesContent contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(contents, 0);
    }

    public static final Creator<MeatballzMetaDataNames> CREATOR = new Creator<MeatballzMetaDataNames>() {
        @Override
        public MeatballzMetaDataNames createFromParcel(Parcel in) {
            return new MeatballzMetaDataNames(in);
        }

        @Override
        public MeatballzMetaDataNames[] newArray(int size) {
            return new MeatballzMetaDataNames[size];
        }
    };
}
