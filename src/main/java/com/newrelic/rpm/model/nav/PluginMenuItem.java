/*
 * A drawer entry for one plugin, built from a PluginModel or filled in through setters. It keeps
 * the inherited title in step with nav_name: setNav_name writes both. Every instance uses
 * tagString "Plugins" and type 10010. Because equality is inherited from DrawerItem, two plugin
 * entries compare equal when their nav_names match. The parcel holds the DrawerItem fields and
 * then eleven plugin fields, read back in the same order.
 */
package com.newrelic.rpm.model.nav;

import android.os.Parcel;

import com.newrelic.rpm.model.core.PluginModel;

public class PluginMenuItem extends DrawerItem {

    public long id;
    public long account_id;
    public String guid;
    public String name;
    public String nav_name;
    public String branding_image_url;
    public String category;

    public int iconResId;
    public int countRed;
    public int countYellow;
    public int countGreen;

    /**
     * The title starts empty, and the entry tags itself. Call setNav_name to give it a title
     * before it is hashed or compared.
     */
    public PluginMenuItem() {
        super("", "Plugins", 10010);
        tag = this;
    }

    /**
     * The tag here is the source PluginModel, not this item. name and nav_name both come from
     * p.getName(), so they start equal.
     */
    public PluginMenuItem(PluginModel p) {
        super("", "Plugins", 10010);

        setGuid(p.getPlugin_guid());
        // Assigned through setNav_name, so title matches nav_name after this
        // constructor.
        setNav_name(p.getName());

        id = p.getId();
        name = p.getName();
        tag = p;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCountGreen() {
        return countGreen;
    }

    public void setCountGreen(int countGreen) {
        this.countGreen = countGreen;
    }

    public int getCountYellow() {
        return countYellow;
    }

    public void setCountYellow(int countYellow) {
        this.countYellow = countYellow;
    }

    public int getCountRed() {
        return countRed;
    }

    public void setCountRed(int countRed) {
        this.countRed = countRed;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNav_name() {
        return nav_name;
    }

    /**
     * Updates title and nav_name together. Assigning nav_name directly would leave the title,
     * which drives equals and hashCode, out of step.
     */
    public void setNav_name(String nav_name) {
        this.title = nav_name;
        this.nav_name = nav_name;
    }

    public String getBranding_image_url() {
        return branding_image_url;
    }

    public void setBranding_image_url(String branding_image_url) {
        this.branding_image_url = branding_image_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent fields go first, to match super(in). After that comes a fixed order of two
        // longs, five strings and four ints, which the constructor below must follow exactly.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.account_id);
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.nav_name);
        dest.writeString(this.branding_image_url);
        dest.writeString(this.category);
        dest.writeInt(this.iconResId);
        dest.writeInt(this.countRed);
        dest.writeInt(this.countYellow);
        dest.writeInt(this.countGreen);
    }

    protected PluginMenuItem(Parcel in) {
        // This reads nav_name directly rather than through setNav_name. super(in) has already
        // restored the title, so the two still match when they matched at write time.
        super(in);
        this.id = in.readLong();
        this.account_id = in.readLong();
        this.guid = in.readString();
        this.name = in.readString();
        // This reads the nav_name written at the same position in writeToParcel. Any change to one
        // list of fields must be made in both.
        this.nav_name = in.readString();
        this.branding_image_url = in.readString();
        this.category = in.readString();
        this.iconResId = in.readInt();
        this.countRed = in.readInt();
        this.countYellow = in.readInt();
        this.countGreen = in.readInt();
    }

    public static final Creator<PluginMenuItem> CREATOR = new Creator<PluginMenuItem>() {
        @Override
        public PluginMenuItem createFromParcel(Parcel source) {
            return new PluginMenuItem(source);
        }

        @Override
        public PluginMenuItem[] newArray(int size) {
            return new PluginMenuItem[size];
        }
    };
}
