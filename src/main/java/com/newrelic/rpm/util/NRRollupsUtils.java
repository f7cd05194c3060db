package com.newrelic.rpm.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.healthmap.HealthmapFilter;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.meatballz.MeatballzTableItem;
import com.newrelic.rpm.model.rollup.IRollupsAndLabelsListIem;
import com.newrelic.rpm.model.rollup.RollupCategory;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.model.rollup.RollupsLinksModel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.model.synthetics.SyntheticsLabel;
import com.newrelic.rpm.view.NRTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Helpers that build the rollup label and category lists, intersect the entity ids that labels
 * link to, and add selection chips to a FlowLayout.
 */
public class NRRollupsUtils {

    public static List<IRollupsAndLabelsListIem> getListItems(RollupModel wrapper) {
        // Get the categories and labels
        List<RollupCategory> rollups = wrapper.getLabel_categories() == null ? new ArrayList<RollupCategory>() : new ArrayList<RollupCategory>(wrapper.getLabel_categories());
        List<RollupLabel> rollupLabels = wrapper.getLabels() == null ? new ArrayList<RollupLabel>() : new ArrayList<RollupLabel>(wrapper.getLabels());

        // Reverse the lists
        Collections.reverse(rollups);
        // Collections.reverse reorders these copies in place. The later reverse of items
        // restores the original relative order in the result.
        Collections.reverse(rollupLabels);

        // Combined list of categories and labels
        List<IRollupsAndLabelsListIem> items = new ArrayList<IRollupsAndLabelsListIem>();

        // Only allow labels in the list if they contain at least one element of the current product
        if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
            // Product id 1003 keeps labels with application links, 1009 keeps labels with server
            // links, and every other product keeps labels with monitor links. Labels whose links
            // of that kind are null or empty are dropped.
            for (RollupLabel rollup : rollupLabels) {
                if (rollup.getLinks() != null && rollup.getLinks().getApplications() != null && !rollup.getLinks().getApplications().isEmpty()) {
                    items.add(rollup);
                }
            }
        }
        else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
            for (RollupLabel rollup : rollupLabels) {
                if (rollup.getLinks() != null && rollup.getLinks().getServers() != null && !rollup.getLinks().getServers().isEmpty()) {
                    items.add(rollup);
                }
            }
        }
        else {
            for (RollupLabel rollup : rollupLabels) {
                if (rollup.getLinks() != null && rollup.getLinks().getMonitors() != null && !rollup.getLinks().getMonitors().isEmpty()) {
                    items.add(rollup);
                }
            }
        }
        // Categories are appended after the labels, and the whole list is reversed at the end. The
        // result is the matching categories in their original order, then the kept labels in their
        // original order. Example: categories [A, B] and labels [a1, b1] give [A, B, a1, b1] when
        // both categories match.
        for (RollupCategory category : rollups) {
            // Adding to items while iterating it works only because the loop breaks right after
            // the add. Without the break, the next step would throw
            // ConcurrentModificationException.
            for (IRollupsAndLabelsListIem item : items) {
                //If the category is found in the list, the add that category to the list and break
                if (null != item.getHeader() && item.getHeader().hashCode() == category.hashCode()) {
                    // A category is kept only when some kept label's header hash equals the
                    // category's hash. Categories with no kept label are left out.
                    items.add(category);
                    break;
                }
            }
        }

        // Reverse the list of items back
        Collections.reverse(items);

        return items;
    }

    public static void addSelectedRollup(final OnClickListener onClickListener, IRollupsAndLabelsListIem item,
                                         Context context, final FlowLayout selectedLayout) {
        if (null != selectedLayout) {
            // A trailing category view is to stay at the end of the list.  Keep track of it here
            View expandAdd = selectedLayout.getChildAt(selectedLayout.getChildCount() - 1);

            NRTextView label;

            // Only a trailing view tagged with a RollupCategory is moved. Any other last child
            // stays where it is.
            if (null != expandAdd && expandAdd.getTag() instanceof RollupCategory) {
                // Take the category view out so it can be moved to the end
                selectedLayout.removeView(expandAdd);
            } else {
                expandAdd = null;
            }

            // Current margins
            int margin =  getLabelMargin(context);

            // Adds the label to the view
            label = (NRTextView) LayoutInflater.from(context).inflate(R.layout.rollup_selected_view, null, false);
            // View ids come from hashCode, so two items with equal key hashes get the same id. No
            // duplicate check is made before adding.
            label.setId(item.getKey().hashCode());
            label.setTag(item);
            label.setOnClickListener(onClickListener);
            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
            params.setMargins(margin, margin, margin, margin);
            label.setLayoutParams(params);

            if (item instanceof RollupLabel) {
                // Apply the label content
                label.setText(item.getHeader() + '\n' + item.getName());
                label.setBackgroundResource(R.drawable.selectable_background_label);
            } else {
                // Apply the category content
                label.setText(item.getHeader() + '\n' + item.getName());
                label.setBackgroundResource(R.drawable.selectable_background_rollup);

                // A newly added category replaces the removed trailing view
                expandAdd = null;
            }
            // For a category, the old trailing view was already removed and is not added back, so
            // the new category chip becomes the trailing view.
            selectedLayout.addView(label);

            // Re-apply the trailing view at the end of the flow layout
            if (expandAdd != null) {
                selectedLayout.addView(expandAdd);
            }
            selectedLayout.invalidate();

        }
    }

    public static void addSelectedSearchTerm(final OnClickListener onClickListener, MeatballSearchTerm item,
                                             Context context, final FlowLayout selectedLayout) {
        if (null != selectedLayout) {

            // Current margins
            final int margin = getLabelMargin(context);

            // Adds the label to the view
            final NRTextView label  = (NRTextView) LayoutInflater.from(context).inflate(R.layout.rollup_selected_view, selectedLayout, false);
            label.setId(item.getLabel().hashCode());
            label.setTag(item);
            label.setOnClickListener(onClickListener);
            final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
            params.setMargins(margin, margin, margin, margin);
            label.setLayoutParams(params);

            // The header only loses "nr.", while the label also loses the characters in the regex
            // class. The view id comes from the unstripped label.
            label.setText(String.format("%s\n%s", item.getHeader().replace("nr.",""),
                    item.getLabel().replaceAll("[-+.^:,%|]", "").replace("nr.","")));
            label.setBackgroundResource(R.drawable.selectable_background_rollup);
            selectedLayout.addView(label);
            selectedLayout.invalidate();
        }
    }

    public static void addSelectedAgent(final OnClickListener onClickListener, Set<RealAgent> agents,
                                             Context context, final FlowLayout selectedLayout, boolean jvmAgents) {
        // A null agent set adds nothing. Each agent gets its own chip, and the layout is
        // invalidated once after the loop.
        if (null != selectedLayout && null != agents) {

            // Current margins
            final int margin = getLabelMargin(context);

            // Adds the label to the view
            for (RealAgent agent : agents) {
                final NRTextView label = (NRTextView) LayoutInflater.from(context).inflate(R.layout.rollup_selected_view, selectedLayout, false);
                label.setId(agent.hashCode());
                label.setTag(agent);
                label.setOnClickListener(onClickListener);
                final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
                params.setMargins(margin, margin, margin, margin);
                label.setLayoutParams(params);

                // The prefix depends on jvmAgents, not on the agent itself. Each agent's host must
                // be non-null.
                label.setText(String.format("%s\n%s", jvmAgents ? "jvm:" : "host:", agent.getHost().replaceAll("[-+.^:,%|]", "").replace("nr.", "")));
                label.setBackgroundResource(R.drawable.selectable_background_rollup);
                selectedLayout.addView(label);
            }
            selectedLayout.invalidate();
        }
    }

    public static void addSelectedGroupByTerm(final OnClickListener onClickListener, String groupBy,
                                              FragmentActivity context, final FlowLayout selectedLayout) {
        if (null != selectedLayout) {

            // Current margins
            final int margin = getLabelMargin(context);

            // Adds the label to the view
            final NRTextView label = (NRTextView) LayoutInflater.from(context).inflate(R.layout.rollup_selected_view, selectedLayout, false);
            label.setId(groupBy.hashCode());
            label.setTag(groupBy);
            label.setOnClickListener(onClickListener);
            final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
            params.setMargins(margin, margin, margin, margin);
            label.setLayoutParams(params);

            label.setText(String.format("%s\n%s", context.getString(R.string.group_by), groupBy));
            label.setBackgroundResource(R.drawable.selectable_background_rollup);
            selectedLayout.addView(label);
            selectedLayout.invalidate();
        }
    }

    public static void addSelectedTableItem(final OnClickListener onClickListener, MeatballzTableItem item,
                                            FragmentActivity context, final FlowLayout selectedLayout) {
        if(null != selectedLayout) {
            // Current margins
            final int margin = getLabelMargin(context);

            // Adds the label to the view
            final NRTextView label = (NRTextView) LayoutInflater.from(context).inflate(R.layout.rollup_selected_view, selectedLayout, false);
            label.setId(item.hashCode());
            label.setTag(item);
            label.setOnClickListener(onClickListener);
            final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
            params.setMargins(margin, margin, margin, margin);
            label.setLayoutParams(params);

            label.setText(String.format("%s\n%s", item.getAttribute(), item.getLabel()));
            label.setBackgroundResource(R.drawable.selectable_background_rollup);
            selectedLayout.addView(label);
            selectedLayout.invalidate();
        }
    }

    /** For the dynamically created labels add the right margins for them to have a nice looking distance between each */
    private static int getLabelMargin(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.margin_labels_rollups);
    }

    /**
     * The synchronized static methods all lock on the NRRollupsUtils class. They run one at a time
     * with each other, but not with the unsynchronized methods.
     */
    public static synchronized HashSet<Long> getAppIdsToDisplay(List<RollupLabel> labels) {
        return getSelectedIds(labels);
    }

    /** Compiles all the ids that should be displayed in the table when labels are selected.
     * Any time a new label is selected it should be passed in here. */
    public static synchronized HashSet<Long> getAppIdsToDisplay(List<RollupLabel> labels, HashSet<Long> ids) {
        // Narrowing starts from a copy, so the caller's ids are never changed. Each label
        // intersects the running set with its linked ids. An empty label list returns the ids
        // unchanged, and a label with null links empties the result. Example: ids {1,2,3}, label A
        // apps {2,3,9}, then label B servers {3}, give {2,3} and then {3}.
        HashSet<Long> allApps = new HashSet<Long>(ids);

        for (RollupLabel label : labels) {
            // Narrow the ids down by each label
            allApps = getSelectedIds(label.getLinks(), allApps);
        }

        return allApps;
    }

    /** Returns the ids of the given links that are also contained in ids.
     * This only handles one label at a time.  For selected items use getSelectedIds(labels) */
    public static synchronized HashSet<Long> getSelectedIds(RollupsLinksModel linksModel, HashSet<Long> ids) {
        // The result is the union, over applications, servers and monitors, of each kind's ids
        // that also appear in ids. Null links give an empty set. ids must be non-null whenever any
        // kind has entries, since retainAll rejects null.
        HashSet<Long> selectedIds = new HashSet<Long>();

        if (null != linksModel) {
            if (null != linksModel.getApplications() && linksModel.getApplications().size() > 0) {
                // If available, keep the application ids that are also in ids
                HashSet<Long> newIds = new HashSet<Long>(linksModel.getApplications());
                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    selectedIds.addAll(newIds);
                }
            }

            if (null != linksModel.getServers() && linksModel.getServers().size() > 0) {
                // If available, keep the server ids that are also in ids
                HashSet<Long> newIds = new HashSet<Long>(linksModel.getServers());
                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    selectedIds.addAll(newIds);
                }
            }

            if (null != linksModel.getMonitors() && linksModel.getMonitors().size() > 0) {
                // If available, keep the monitor ids that are also in ids
                HashSet<Long> newIds = new HashSet<Long>(linksModel.getMonitors());
                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    selectedIds.addAll(newIds);
                }
            }
        }
        return new HashSet<Long>(selectedIds);
    }

    /** Returns the ids that all of the labels passed in have in common.  Can handle multiple selections. */
    public static synchronized HashSet<Long> getSelectedIds(List<RollupLabel> labels) {
        HashSet<Long> allIds = new HashSet<Long>();
        // Null labels give an empty set.
        if (null != labels) {
            // Create a set for all the ids
            HashSet<Long> retainedIds = new HashSet<Long>();

            // The first pass collects the union of every linked id, so the second pass has a
            // starting set to intersect.
            for (RollupLabel label : labels) {
                // Every label must have non-null links, or this throws NullPointerException.
                RollupsLinksModel linksModel = label.getLinks();
                if (null != linksModel.getApplications() && linksModel.getApplications().size() > 0) {
                    // If available, collect the application ids
                    allIds.addAll(linksModel.getApplications());
                }
                if (null != linksModel.getServers() && linksModel.getServers().size() > 0) {

                    // If available, collect the server ids
                    allIds.addAll(linksModel.getServers());
                }
                if (null != linksModel.getMonitors() && linksModel.getMonitors().size() > 0) {

                    // If available, collect the monitor ids
                    allIds.addAll(linksModel.getMonitors());
                }
            }

            // Each label narrows allIds to the ids it links to, kind by kind, so the result is the
            // intersection across labels. Example: label A apps {1,2} and label B apps {2,3} give
            // the union {1,2,3}, then {1,2}, then {2}. A label linking both applications and
            // servers keeps only ids found in both kinds. A kind that is null or empty does not
            // narrow at all.
            for (RollupLabel label : labels) {
                RollupsLinksModel linksModel = label.getLinks();
                if (null != linksModel.getApplications() && linksModel.getApplications().size() > 0) {
                    // Keep only the ids shared with this label's applications
                    retainedIds.addAll(linksModel.getApplications());
                    allIds.retainAll(retainedIds);

                    // retainedIds is only scratch space and must be cleared before the next kind
                    // is added.
                    retainedIds.clear();
                }
                if (null != linksModel.getServers() && linksModel.getServers().size() > 0) {

                    // Keep only the ids shared with this label's servers
                    retainedIds.addAll(linksModel.getServers());
                    allIds.retainAll(retainedIds);

                    retainedIds.clear();
                }
                if (null != linksModel.getMonitors() && linksModel.getMonitors().size() > 0) {

                    // Keep only the ids shared with this label's monitors
                    retainedIds.addAll(linksModel.getMonitors());
                    allIds.retainAll(retainedIds);

                    retainedIds.clear();
                }
            }
        }
        return new HashSet<Long>(allIds);
    }

    /** This method extracts the monitor ids that are also in labelIds and returns them in a HashSet. */
    public static synchronized HashSet<Long> getSelectedMonitorIds(RollupsLinksModel linksModel, HashSet<Long> labelIds) {
        HashSet<Long> selectedIds = new HashSet<Long>();

        if (null != linksModel) {
            if (null != linksModel.getMonitors() && linksModel.getMonitors().size() > 0) {
                // If available, keep the monitor ids that are also in labelIds
                HashSet<Long> newIds = new HashSet<Long>(linksModel.getMonitors());
                newIds.retainAll(labelIds);
                if (!newIds.isEmpty()) {
                    selectedIds.addAll(newIds);
                }
            }
        }
        return new HashSet<Long>(selectedIds);
    }

    /** Pass in any coreList (Application or Server List), and the ids.  This method will trim the corelist
     * and return a filtered version of the list */
    public static synchronized List<CoreListItem> getFilteredCoreList(List<? extends CoreListItem> items, HashSet<Long> ids) {
        List<CoreListItem> coreList;
        // A null ids means no filtering: a new list with every item in the same order. Otherwise
        // items whose id is in ids are kept in their order. items must be non-null in both cases.
        if (null == ids) {
            coreList = new ArrayList<CoreListItem>(items);
            Collections.copy(coreList, items);
        } else {
            coreList = new ArrayList<CoreListItem>();
            for (CoreListItem item : items) {
                if (ids.contains(item.getId())) {
                    coreList.add(item);
                }
            }
        }
        return coreList;
    }

    public static List<IRollupsAndLabelsListIem> resetLabelListFromIds(List<? extends IRollupsAndLabelsListIem> originalList, 
                                 List<? extends IRollupsAndLabelsListIem> labels) {

        if (labels != null  ) {  

            List<IRollupsAndLabelsListIem> newList = new ArrayList<IRollupsAndLabelsListIem>(originalList);
        
            // The cast assumes every selected item is a RollupLabel; a category here throws
            // ClassCastException once getSelectedIds iterates it. The ids are computed once from
            // all selections, so each pass filters by the same set and then removes one selection.
            HashSet<Long> ids = getSelectedIds(new ArrayList<RollupLabel>((List<RollupLabel>) labels));
    
            for(IRollupsAndLabelsListIem iItem : labels) {
                // get a new list from ids
                newList = createNewLabelListFromIds(ids, newList);

                // Remove iem from list
                newList.remove(iItem);
            }            

            return newList;
        }
        
        // With no selection, the original list instance itself is returned. An empty selection
        // returns an unchanged copy.
        return (List<IRollupsAndLabelsListIem>) originalList;
    }
    
    public static List<IRollupsAndLabelsListIem> createNewLabelListFromIds(HashSet<Long> ids, List<? extends IRollupsAndLabelsListIem> fullStringList) {
        // Product 1006 matches on monitors, 1003 on applications, and every other product on
        // servers.
        List<IRollupsAndLabelsListIem> newLabelList = new ArrayList<IRollupsAndLabelsListIem>();
        
        // List position 2 marks labels, 1 marks categories
        if (NewRelicApplication.getCurrentProduct().getId() == 1006) {
            for (IRollupsAndLabelsListIem label : fullStringList) {
                // Position 2 items are labels. They are kept only when their links for the current
                // product's kind share an id with ids. Position 1 items are categories and are
                // always kept, without a duplicate check. Any other position is dropped. The order
                // of fullStringList is preserved.
                if (label.getListPosition() == 2) {
                    // Every position 2 item must be a RollupLabel whose links, and linked list for
                    // this kind, are non-null; otherwise the cast or the HashSet copy throws.
                    HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getMonitors());
                    newIds.retainAll(ids);
                    if (!newIds.isEmpty())
                        if(!newLabelList.contains(label)) {
                            newLabelList.add(label);
                        }
                } else if (label.getListPosition() == 1) {
                    newLabelList.add(label);
                }
            }
        }
        else if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
            for (IRollupsAndLabelsListIem label : fullStringList) {
                if (label.getListPosition() == 2) {
                    HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getApplications());

                    newIds.retainAll(ids);

                    if(!newIds.isEmpty())
                        if(!newLabelList.contains(label)) {
                            newLabelList.add(label);
                        }
                } else if (label.getListPosition() == 1) {
                    newLabelList.add(label);
                }
            }
        } else {
            for (IRollupsAndLabelsListIem label : fullStringList) {
                if (label.getListPosition() == 2) {
                    HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getServers());

                    newIds.retainAll(ids);
                    if (!newIds.isEmpty())
                        if(!newLabelList.contains(label)) {
                            newLabelList.add(label);
                        }
                } else if (label.getListPosition() == 1) {
                    newLabelList.add(label);
                }
            }
        }
        return newLabelList;        
    }

    /** Takes in a list of all labels in the given product and a list of labels.  Narrows the full list down
     * by the ids of the given labels, removing each given label, and returns only the remaining labels */
    public static List<RollupLabel> resetLabelOnlyListFromIds(HashSet<Long> ids, List<? extends IRollupsAndLabelsListIem> fullStringList,
                                                    List<? extends IRollupsAndLabelsListIem> labels) {

        List<RollupLabel> newLabelList = new ArrayList<RollupLabel>();

        // With no selection, every label of the full list is returned and categories are left out.
        if (labels == null) {
            for (IRollupsAndLabelsListIem  label : fullStringList) {
                if (label.getListPosition() == 2) {
                    newLabelList.add((RollupLabel) label);
                }
            }
        }
        else {
            ids.clone();
            List<IRollupsAndLabelsListIem> tempList = new ArrayList<IRollupsAndLabelsListIem>(fullStringList);
            // As in resetLabelListFromIds, the list is filtered by the ids shared by all selected
            // labels and each selected label is removed. Only position 2 entries are then kept.
            HashSet<Long> labelIds = getSelectedIds(new ArrayList<RollupLabel>((List<RollupLabel>)labels));
    
            for(IRollupsAndLabelsListIem  iItem : labels) {
                // get a new list from ids
                tempList = createNewLabelListFromIds(labelIds, tempList);
    
                // Remove iItem from list
                tempList.remove(iItem);
            }
    
    
            for (IRollupsAndLabelsListIem label : tempList) {
                if (label.getListPosition() == 2) {
                    newLabelList.add((RollupLabel) label);
                }
            }
        }

        return newLabelList;
    }

    private static List<RollupLabel> getLabelsFromSelectedCategory(List<? extends IRollupsAndLabelsListIem> labelsList, RollupCategory category) {
        List<RollupLabel> labels = new ArrayList<RollupLabel>();
        for (IRollupsAndLabelsListIem label : labelsList) {
            // Labels must have a non-null category, and matching is by the exact name string.
            if (label.getListPosition() == 2 && ((RollupLabel) label).getCategory().equals(category.getName())) {
                labels.add((RollupLabel) label);
            }
        }
        return labels;
    }

    /** Filters the list down to the labels that contain any of the given ids.
     * Based on the current product it will look at application, server or monitor ids
     * <p/>
     * Takes in a list of labels for categories to be applied to */
    private static List<RollupLabel> filterRollupsList(HashSet<Long> ids, List<? extends IRollupsAndLabelsListIem> labels) {
    	
        // Unlike createNewLabelListFromIds, every entry is cast, so labels must hold only
        // RollupLabel items. Product ids other than 1003, 1009 and 1006 return an empty list. The
        // contains check drops repeated labels by equals.
        List<RollupLabel> appIds = new ArrayList<RollupLabel>();
        if (NewRelicApplication.getCurrentProduct().getId() == 1003) {
            // Keep the labels that share application ids
            for (IRollupsAndLabelsListIem label : labels) {
                HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getApplications());
                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    if(!appIds.contains(label)) {
                        appIds.add((RollupLabel) label);
                    }
                }
            }
        }
        else if (NewRelicApplication.getCurrentProduct().getId() == 1009) {
            for (IRollupsAndLabelsListIem label : labels) {
                HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getServers());

                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    if(!appIds.contains(label)) {
                        appIds.add((RollupLabel) label);
                    }
                }
            }
        }
        else if (NewRelicApplication.getCurrentProduct().getId() == 1006) {
            for (IRollupsAndLabelsListIem label : labels) {
                HashSet<Long> newIds = new HashSet<Long>(((RollupLabel) label).getLinks().getMonitors());

                newIds.retainAll(ids);
                if (!newIds.isEmpty()) {
                    if(!appIds.contains(label)) {
                        appIds.add((RollupLabel) label);
                    }
                }
            }
        }
        
        return appIds;
    }

    /** Returns the labels belonging to the given category */
    public static List<RollupLabel> getFilteredLabelsForCategory(List<RollupLabel> labels, RollupCategory category) {
       // If there are no labels then return an empty list.
       return (null != labels && labels.size() > 0) ? getLabelsFromSelectedCategory(labels, category) : new ArrayList<RollupLabel>();
    }

    /** Filters the full list based on the ids of the currently selected labels */
    public static List<RollupLabel> getFilteredLabelsForCategory(HashSet<Long> ids, List<RollupLabel> labels, List<? extends IRollupsAndLabelsListIem> fullLabelsList) {
        // If there are no labels that were selected then return them all.
        return (null != labels && labels.size() > 0) ? filterRollupsList(getAppIdsToDisplay(labels), fullLabelsList) : (List<RollupLabel>)fullLabelsList;
    }

    /** Filters the labels of the given category based on the ids of the currently selected labels */
    public static List<RollupLabel> getFilteredLabelsForCategory(List<RollupLabel> labelsToFilterBy, List<RollupLabel> filteredLabelList, RollupCategory category){
        // If there are no labels that were selected then return all labels of the category.
        return (null != labelsToFilterBy && labelsToFilterBy.size() > 0) ? filterRollupsList(getAppIdsToDisplay(labelsToFilterBy), getLabelsFromSelectedCategory(filteredLabelList, category)) : getLabelsFromSelectedCategory(filteredLabelList, category);
    }

    /** Collects the unique categories of the given labels into the model, then returns the model */
    public static synchronized RollupModel extractCategories(RollupModel rollup) {
        if (null != rollup) {
            // Duplicates collapse only as far as RollupCategory's equals and hashCode treat them
            // as equal. The HashSet leaves the category order unspecified.
            Set<RollupCategory> categories = new HashSet<RollupCategory>();

            List<RollupLabel> labels = rollup.getLabels();
            // With null or no labels, the model's existing categories stay as they are. The same
            // instance is returned, and null input returns null.
            if (null != labels && labels.size() > 0) {

                final int count = labels.size();
                for (int idx = 0; idx < count; idx++) {
                    categories.add(new RollupCategory(labels.get(idx).getCategory()));
                }
                rollup.setLabel_categories(new ArrayList<RollupCategory>(categories));
            }
        }
        return rollup;
    }

    /** Pass in The labels provided from synthetic monitors data and be prepared to have category data processed and returned.
     * Takes in the data from the response and creates a consistent categories data structure, returns rollup model */
    public static synchronized RollupModel extractCategoriesForSynthetics(List<SyntheticsLabel> labels) {
        RollupModel originalRequestModel = new RollupModel();
        // Null or empty input returns a fresh model with neither labels nor categories set.
        if(null != labels && labels.size() > 0) {
            Set<RollupCategory> rollupCategories = new HashSet<RollupCategory>();
            // Labels pass through a HashSet, so their output order is unspecified and only labels
            // distinct by RollupLabel equality remain.
            Set<RollupLabel> requestLabels = new HashSet<RollupLabel>();

            for (SyntheticsLabel label : labels) {
                RollupsLinksModel linksModel = new RollupsLinksModel();
                RollupLabel rollupLabel = new RollupLabel();
                rollupLabel.setKey(label.getValue());
                rollupLabel.setName(label.getValue());
                rollupLabel.setCategory(label.getType());

                linksModel.setMonitors(label.getEntities());
                rollupLabel.setLinks(linksModel);
                RollupCategory category = new RollupCategory(label.getType());
                category.setHeader(label.getType());
                // The key joins type and value; for example, type env and value prod give
                // env-prod.
                category.setKey(label.getType() + "-" + label.getValue());
                rollupCategories.add(category);
                requestLabels.add(rollupLabel);
            }

            originalRequestModel.setLabels(new ArrayList<RollupLabel>(requestLabels));
            originalRequestModel.setLabel_categories(new ArrayList<RollupCategory>(rollupCategories));
        }
        return originalRequestModel;
    }

    public static HashSet<Long> getIdsToDisplay(RollupLabel rollupLabel, SavedFilterModel savedFilterModel) {
        HashSet<Long> fullIds = getAppIdsToDisplay(savedFilterModel.getFilters());

        return fullIds;
    }

    public static void addSelectedHealthmapFilter(OnClickListener onClickListener, HealthmapFilter item, Activity context, FlowLayout selectedLayout) {
        if (null != selectedLayout) {
            // Current margins
            final int margin = getLabelMargin(context);

            // Adds the label to the view
            final NRTextView label = (NRTextView) LayoutInflater.from(context).inflate(R.layout.view_healthmap_filter, selectedLayout, false);
            label.setId(item.getLabel().hashCode());
            label.setTag(item);
            label.setOnClickListener(onClickListener);
            final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(-2);
            params.setMargins(margin, margin, margin, margin);
            label.setLayoutParams(params);

            // Healthmap chips use their own layout and keep its background. The view id uses the
            // unstripped label, while the shown text is stripped.
            label.setText(String.format("%s\n%s", item.getGroup(), item.getLabel().replaceAll("[-+.^:,%|]", "")));
            selectedLayout.addView(label);
            selectedLayout.invalidate();
        }
    }
}
