/*
 * A named, saved set of rollup label filters for one account, which also serves as a DrawerItem
 * pointing at FilteredListFragment's tag. Its Parcel form writes the filter list behind a presence
 * byte, then the category, name, core type, account id, and finally the inherited tag, title and
 * type. The Parcel constructor reads these back in the same order.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.fragment.FilteredListFragment;
import com.newrelic.rpm.model.nav.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public class SavedFilterModel extends DrawerItem implements Parcelable{
    // A list of RollupLabel objects that represent the current filter
    private List<RollupLabel> filters;
    // The RollupCategory object
    private RollupCategory category;
    // The friendly name
    private String name;
    // The core type
    private int coreType;
    // The account id
    private long accountId;

    public SavedFilterModel(long accountId, List<RollupLabel> filters, RollupCategory category, String name, int coreType) {
        // name and coreType go both to DrawerItem and to this class's own fields.
        super(name, FilteredListFragment.TAG, coreType);
        this.accountId = accountId;
        this.filters = filters;
        this.category = category;
        this.name = name;
        this.coreType = coreType;
    }

    protected SavedFilterModel(Parcel in) {
        // The superclass values set here are replaced by the tag, title and type read at the end
        // of this constructor.
        super("", "",0);
        // A leading 0x01 byte means a list follows. A 0x00 byte restores filters as null rather
        // than as an empty list.
        if (in.readByte() == 0x01) {
            filters = new ArrayList<RollupLabel>();
            in.readList(filters, RollupLabel.class.getClassLoader());
        } else {
            filters = null;
        }
        // readValue matches writeValue, which records the category's type so it can be rebuilt
        // with this class loader.
        category = (RollupCategory) in.readValue(RollupCategory.class.getClassLoader());
        name = in.readString();
        coreType = in.readInt();
        accountId = in.readLong();
        // The inherited fields come last, matching writeToParcel.
        tag = in.readString();
        title = in.readString();
        type = in.readInt();
    }

    public static final Creator<SavedFilterModel> CREATOR = new SavedFilterModelCreator();


    public List<RollupLabel> getFilters() {
        return filters;
    }

    public void setFilters(List<RollupLabel> filters) {
        this.filters = filters;
    }

    public RollupCategory getCategory() {
        return category;
    }

    public void setCategory(RollupCategory category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoreType() {
        return coreType;
    }

    public void setCoreType(int coreType) {
        this.coreType = coreType;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (filters == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(filters);
        }
        dest.writeValue(category);
        dest.writeString(name);
        dest.writeInt(coreType);
        dest.writeLong(accountId);
        // A null tag is set to -1.0 before writing, so it reads back as the text "-1.0". This also
        // changes the tag held by this object.
        if(tag == null){
            tag = -1.0;
        }
        // tag is written in its String.valueOf form, so the constructor restores it as a string.
        dest.writeString(String.valueOf(tag));
        dest.writeString(title);
        dest.writeInt(type);
    }
}
