package com.newrelic.rpm.model.meatballz;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

// Written from its callers in the older activities (the tree holds no source for it).
public class MeatballzFixture implements Parcelable {
    private List<String> favorites;

    public MeatballzFixture() {
    }

    public List<String> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<String> favorites) {
        this.favorites = favorites;
    }

    protected MeatballzFixture(Parcel in) {
        this.favorites = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.favorites);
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
