package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.HashMap;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzFixture implements Parcelable {
    // Favourite filter names, read by key (MeatballzDAOImpl looks a name up in it).
    private HashMap<String, Boolean> favorites;

    public MeatballzFixture() {
    }

    public HashMap<String, Boolean> getFavorites() {
        return favorites;
    }

    public void setFavorites(HashMap<String, Boolean> favorites) {
        this.favorites = favorites;
    }

    protected MeatballzFixture(Parcel in) {
        this.favorites = (HashMap<String, Boolean>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.favorites);
    }

    public static final Creator<MeatballzFixture> CREATOR = new Creator<MeatballzFixture>() {
        @Override
        public MeatballzFixture createFromParcel(Parcel source) {
            return new MeatballzFixture(source);
        }

        @Override
        public MeatballzFixture[] newArray(int size) {
            return new MeatballzFixture[size];
        }
    };
}
