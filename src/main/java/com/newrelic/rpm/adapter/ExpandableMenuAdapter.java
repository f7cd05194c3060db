/*
 * Backs an expandable navigation list: group rows come from the groups list, and each group's
 * children are found in the children map under the group item's type, not its position. Every
 * getGroupView and getChildView call inflates a new row chosen by the item's runtime class (and,
 * for groups, its type), ignoring convertView. Methods that change groups or children call
 * notifyDataSetChanged afterwards so the list redraws. Lookup helpers turn a type into a group
 * position and a child id into a child position within that type's list.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.nav.AlertItem;
import com.newrelic.rpm.model.nav.Category;
import com.newrelic.rpm.model.nav.DrawerItem;
import com.newrelic.rpm.model.nav.Item;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.view.NRTextView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * Group and child positions recorded by setActivePostion; nothing else in this class writes
     * them.
     */
    private int mActivePosition;
    private int mActiveChildPosition;

    /**
     * Keyed by DrawerItem type: a group whose type is 1013 shows the list stored under 1013, so
     * two groups with the same type share one child list.
     */
    private HashMap<Integer, List<DrawerItem>> children;
    private List<DrawerItem> groups;

    /**
     * Resolved once in the constructor and used only to tint saved-filter child rows.
     */
    private int apmColor, serverColor, syntheticsColor;

    public ExpandableMenuAdapter(LayoutInflater layoutInflater, Context context, List<? extends DrawerItem> groups, HashMap<Integer, List<DrawerItem>> children) {
        this.mLayoutInflater = layoutInflater;
        this.context = context;
        // The caller's list is kept by reference, so updateGroupItem's edits change it for the
        // caller too.
        this.groups = (List<DrawerItem>) groups;
        // A null map becomes an empty one so later get and put calls work; a missing key then just
        // yields zero children.
        this.children = (children == null) ? new HashMap<Integer, List<DrawerItem>>() : children;

        apmColor = ContextCompat.getColor(context, R.color.apm_teal);
        serverColor = ContextCompat.getColor(context, R.color.server_navy);
        syntheticsColor = ContextCompat.getColor(context, R.color.synthetics_grape);
    }

    @Override
    public int getGroupCount() {
        return (groups == null) ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when no list is stored for the group's type; groupPosition itself is not
        // range-checked, so groups.get throws for a bad index.
        return (groups == null || children == null) ? 0 :
                (children.get(groups.get(groupPosition).type) == null) ? 0 : children.get(groups.get(groupPosition).type).size();
    }

    @Override
    public DrawerItem getGroup(int groupPosition) {
        // Positions at or past the end give null instead of throwing; getGroupView then treats
        // null as the transactions row.
        return ((groups != null && groups.size() > groupPosition) ? groups.get(groupPosition) : null);
    }

    @Override
    public DrawerItem getChild(int groupPosition, int childPosition) {
        DrawerItem menuItem = null;
        try {
            // A missing child list or a bad index throws here; the exception is caught and
            // printed, and null is returned.
            menuItem = children.get(groups.get(groupPosition).type).get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menuItem;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and child ids repeat across groups, which is why hasStableIds
        // reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        DrawerItem item = getGroup(groupPosition);

        // Branch order matters: the class checks run before the type 1004 check, so a Category,
        // AlertItem or PluginMenuItem of that type still gets its own layout.
        if (item instanceof Category) {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_category, parent, false);
            TextView tv = (NRTextView) convertView.findViewById(R.id.menu_category_image);

            tv.setText(context.getString(((Category) item).stringResId));

            setTextColorAndFont(groupPosition, tv, item);

        } else if (item instanceof AlertItem) {

            // Type 1001 alerts use the hawthorn layout with a text label; any other AlertItem uses
            // the plain alert layout and gets no label from here.
            if (((AlertItem) item).type == 1001) {
                convertView = mLayoutInflater.inflate(R.layout.row_menu_hawthorn_item, parent, false);
                TextView iv = (NRTextView) convertView.findViewById(R.id.menu_alert_item_image);
                iv.setText(context.getString(((AlertItem) item).stringResId));
                setTextColorAndFont(groupPosition, iv, item);
            } else {
                convertView = mLayoutInflater.inflate(R.layout.row_menu_alert_item, parent, false);
            }

            // Both alert layouts must contain menu_alert_item_count, since the count is set after
            // either inflate.
            TextView v = (TextView) convertView.findViewById(R.id.menu_alert_item_count);
            v.setText(String.valueOf(((AlertItem) item).alertCount));
        } else if (item instanceof PluginMenuItem) {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_plugin, parent, false);
            TextView iv = (TextView) convertView.findViewById(R.id.plugin_name_text);
            String text = ((PluginMenuItem) item).nav_name;

            setTextColorAndFont(groupPosition, iv, item);

            // capWords runs only on a non-null name; null is passed to setText unchanged.
            iv.setText(text != null ? NRStringUtils.capWords(text) : text);
        } else if (item == null || item.type == 1004) {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_plugin, parent, false);
            TextView iv = (TextView) convertView.findViewById(R.id.plugin_name_text);
            iv.setText(context.getString(R.string.transactions));
            setTextColorAndFont(groupPosition, iv, item);
        } else {
            // Every remaining group item must be an Item, or this cast throws ClassCastException.
            convertView = mLayoutInflater.inflate(R.layout.row_menu_item, parent, false);
            NRTextView iv = (NRTextView) convertView.findViewById(R.id.menu_item_image);

            // setText with an int treats it as a string resource id.
            iv.setText(((Item) item).stringResId);
            setTextColorAndFont(groupPosition, iv, item);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DrawerItem item = getChild(groupPosition, childPosition);

        // Saved filters are shown by name, with the core type stripped out and the text tinted by
        // core type.
        if (item instanceof SavedFilterModel) {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_saved_filter, parent, false);
            TextView iv = (TextView) convertView.findViewById(R.id.filter_name_text);
            String name = ((SavedFilterModel) item).getName();
            int coreType = ((SavedFilterModel) item).getCoreType();

            //The filter name may contain its coreType, so strip the type off
            name = name.replace(String.valueOf(coreType), "");
            iv.setText(name);

            // Only core types 1012, 1013 and 1014 are tinted; others keep the layout's text color.
            switch (coreType) {
                case 1012:
                    iv.setTextColor(syntheticsColor);
                    break;
                case 1013:
                    iv.setTextColor(serverColor);
                    break;
                case 1014:
                    iv.setTextColor(apmColor);
                    break;
                default:
                    break;
            }
        } else if (item instanceof PluginMenuItem) {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_plugin, parent, false);
            TextView iv = (TextView) convertView.findViewById(R.id.plugin_name_text);
            String text = ((PluginMenuItem) item).nav_name;
            // Same capWords rule as the plugin group row, but without the text color call.
            iv.setText(text != null ? NRStringUtils.capWords(text) : text);
        } else {
            convertView = mLayoutInflater.inflate(R.layout.row_menu_item, parent, false);
            NRTextView iv = (NRTextView) convertView.findViewById(R.id.menu_item_image);

            // Any child that is neither a SavedFilterModel nor a PluginMenuItem must be an Item.
            iv.setText(((Item) item).stringResId);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, whatever its type.
        return true;
    }

    public List<DrawerItem> getChildrenForCoreType(int coreType) {
        // Returns the stored list itself, so changes to it alter what the adapter shows after the
        // next notifyDataSetChanged; null when the type has no entry.
        return (children != null) ? children.get(coreType) : null;
    }

    //per-row styling is currently disabled
    private void setTextColorAndFont(int groupPosition, TextView tv, DrawerItem item) {
    }

    //maps a drawer item type to its menu text color
    private int getTextColor(int type) {
        int color;
        // Several types share a color: 1000 and 1004 are grey, 1003 and 1014 teal, 1009 and 1013
        // navy. Any other type, 1002 for example, falls to the default menu text color. Each call
        // resolves the color again through ContextCompat.
        switch (type) {
            case 1000:
                color = ContextCompat.getColor(context, R.color.transaction_grey);
                break;
            case 1001:
                color = ContextCompat.getColor(context, R.color.hawthorne_lavender);
                break;
            case 1003:
                color = ContextCompat.getColor(context, R.color.apm_teal);
                break;
            case 1004:
                color = ContextCompat.getColor(context, R.color.transaction_grey);
                break;
            case 1005:
                color = ContextCompat.getColor(context, R.color.browser_orange);
                break;
            case 1006:
                color = ContextCompat.getColor(context, R.color.synthetics_grape);
                break;
            case 1007:
                color = ContextCompat.getColor(context, R.color.mobile_aqua);
                break;
            case 1009:
                color = ContextCompat.getColor(context, R.color.server_navy);
                break;
            case 1011:
                color = ContextCompat.getColor(context, R.color.insights_gold);
                break;
            case 1013:
                color = ContextCompat.getColor(context, R.color.server_navy);
                break;
            case 1014:
                color = ContextCompat.getColor(context, R.color.apm_teal);
                break;
            case 10010:
                color = ContextCompat.getColor(context, R.color.plugin_purple);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.nr_text_color_menu);
                break;
        }
        return color;
    }


    /**************************
     *  Helper Methods
     ***************************/
    public void setActivePostion(int groupPosition, int childPosition) {
        // Positions are stored as given, without range checks, and a redraw is requested straight
        // away.
        mActivePosition = groupPosition;
        mActiveChildPosition = childPosition;
        notifyDataSetChanged();
    }

    /**
     * Merges rather than replaces: keys already present but absent from childrenMap keep their
     * lists.
     */
    public void addChildren(HashMap<Integer, List<DrawerItem>> childrenMap) {
        if (this.children == null) {
            children = new HashMap<>();
        }

        // A null or empty map changes nothing and triggers no redraw.
        if (childrenMap != null && childrenMap.size() > 0) {
            Set<Integer> keys = childrenMap.keySet();
            for (Integer key : keys) {
                // put swaps in the whole list for that key; items are not appended to an existing
                // list.
                children.put(key, childrenMap.get(key));
            }

            notifyDataSetChanged();
        }
    }

    public void updateGroupItem(DrawerItem menuItem) {
        if (this.groups != null) {
            int groupPosition;
            // indexOf uses DrawerItem equality, so an equal item is replaced at its current
            // position.
            if ((groupPosition = groups.indexOf(menuItem)) >= 0) {
                groups.set(groupPosition, menuItem);
            } else if (menuItem.type == 1001 || menuItem.type == 1000) {
                //replace the first item
                groups.remove(0);
                // An unmatched item of type 1000 or 1001 takes index 0 after remove(0) drops the
                // current first group; remove(0) throws on an empty list. Other unmatched items
                // are not added at all.
                groups.add(0, menuItem);
            }
        }

        if (this.groups != null) {
            // Rebuilds groups without duplicates by equality, keeping the first occurrence: [A, B,
            // A] becomes [A, B]. This pass runs on every call, even when nothing was replaced.
            LinkedHashSet<DrawerItem> groupsItems = new LinkedHashSet<>();
            groupsItems.addAll(groups);
            groups.clear();
            groups.addAll(groupsItems);
        }

        // A redraw is requested even when groups is null.
        notifyDataSetChanged();
    }

    public void removeSavedFilter(int coreType, SavedFilterModel filter) {
        // A coreType of zero or less is ignored; remove drops only the first element equal to
        // filter.
        if (coreType > 0 && children != null) {
            List<DrawerItem> childrenList = children.get(coreType);
            if (childrenList != null) {
                childrenList.remove(filter);
                // Puts the same list object back under the same key.
                children.put(coreType, childrenList);
                notifyDataSetChanged();
            }
        }
    }

    public int getGroupPositionForCoreType(int coreType) {
        // Returns the index of the first group with the given type. With no match it returns
        // groups.size(), one past the end (5 for five groups), and 0 for a null or empty list;
        // getGroup maps a past-the-end position to null.
        int i = 0;
        if (groups != null && groups.size() > 0) {
            for (DrawerItem item : groups) {
                if (item.type == coreType) {
                    return i;
                }
                i++;
            }
        }
        return i;
    }

    public int getChildPositionForCoreType(int coreType, int childId) {
        int pos = 0;
        // Counts the children before the one whose id matches: with ids [7, 9, 4] and childId 4
        // the result is 2. No match gives the list size, and an absent key gives 0.
        try {
            if (children != null && !children.isEmpty() && children.containsKey(coreType)) {
                for (DrawerItem item : children.get(coreType)) {
                    // Each child is cast to PluginMenuItem; a child of another class throws, the
                    // exception is caught and printed, and the count reached so far is returned.
                    if (((PluginMenuItem) item).getId() == childId) {
                        break;
                    } else {
                        ++pos;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pos;
    }
}
