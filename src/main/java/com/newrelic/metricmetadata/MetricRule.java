/*
 * Builds one metric-matching rule from a loosely typed map, turning its keys into display fields
 * and a list of path matcher blocks. A path matches a rule only when every block accepts it.
 * findMatch then walks down through the first matching child at each level to the deepest match.
 * Rules form a tree through the children list, which the constructor does not fill. Fields the map
 * leaves unset are filled from a parent rule by mergeFrom, so a child inherits whatever it does
 * not define itself.
 */
package com.newrelic.metricmetadata;

import matching.MetricBlockList;

import app.paths.PathParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class MetricRule {
    public String uiNameTemplate;

    public String categoryTemplate;

    /**
     * Never null after construction: a lone string becomes a one-item list, a list keeps only its
     * String items, and anything else gives an empty list; for example ["avg", 3, "max"] yields
     * ["avg", "max"].
     */
    public List valueMethods;

    public String family;

    public String titleTemplate;

    /**
     * Stays null when the key is absent or holds a non-Boolean such as the string "true", which
     * lets mergeFrom fill it from the parent.
     */
    public Boolean nrOnly;

    public Boolean inhibitGlobPatternSubstitution;

    public List searchTerms;

    /**
     * Each block is invoked as a Function1 from PathParser to Boolean, and all of them must return
     * true for matches to succeed.
     */
    public MetricBlockList blockList;

    /**
     * Not set by the constructor; findMatch treats null the same as having no children.
     */
    public ArrayList children;

    public MetricRule(Map<String, ? extends Object> input, MetricRule parent) {
        Object uiNameTemplate = input.get("ui_name_template");
        this.uiNameTemplate = uiNameTemplate instanceof String ? (String) uiNameTemplate : null;
        Object categoryTemplate = input.get("category_template");
        this.categoryTemplate = categoryTemplate instanceof String ? (String) categoryTemplate : null;
        Object family = input.get("family");
        this.family = family instanceof String ? (String) family : null;
        Object titleTemplate = input.get("title_template");
        this.titleTemplate = titleTemplate instanceof String ? (String) titleTemplate : null;
        Object nrOnly = input.get("nr_only");
        this.nrOnly = nrOnly instanceof Boolean ? (Boolean) nrOnly : null;
        Object inhibitGlobPatternSubstitution = input.get("inhibit_glob_pattern_substitution");
        this.inhibitGlobPatternSubstitution = inhibitGlobPatternSubstitution instanceof Boolean ? (Boolean) inhibitGlobPatternSubstitution : null;
        Object collection = input.get("value_methods");
        if (collection instanceof String) {
            this.valueMethods = Collections.singletonList(collection);
        } else if (collection instanceof List) {
            Iterable iterable = (Iterable) collection;
            ArrayList arrayList = new ArrayList();
            for (Object valueMethod : iterable) {
                if (valueMethod instanceof String) {
                    arrayList.add(valueMethod);
                }
            }
            this.valueMethods = arrayList;
        } else {
            this.valueMethods = EmptyList.INSTANCE;
        }
        Object collection2 = input.get("search_terms");
        if (collection2 instanceof String) {
            this.searchTerms = Collections.singletonList(collection2);
        } else if (collection2 instanceof List) {
            Iterable iterable2 = (Iterable) collection2;
            ArrayList arrayList = new ArrayList();
            for (Object searchTerm : iterable2) {
                if (searchTerm instanceof String) {
                    arrayList.add(searchTerm);
                }
            }
            this.searchTerms = arrayList;
        } else {
            this.searchTerms = EmptyList.INSTANCE;
        }
        // Each of exact_match, prefix, suffix, regex, segment and count adds at most one block, in
        // that order; a key that is absent or of an unexpected type adds none.
        MetricBlockList metricBlockList = new MetricBlockList();
        metricBlockList.blocks = new ArrayList();
        Object exactMatch = input.get("exact_match");
        if (exactMatch instanceof String) {
            metricBlockList.blocks.add(new ExactPathMatcher((String) exactMatch));
        } else if (exactMatch instanceof List) {
            Iterable iterable3 = (Iterable) exactMatch;
            ArrayList arrayList2 = new ArrayList();
            for (Object exactItem : iterable3) {
                if (exactItem instanceof String) {
                    arrayList2.add(exactItem);
                }
            }
            metricBlockList.blocks.add(new ExactPathListMatcher(arrayList2));
        }
        Object prefix = input.get("prefix");
        if (prefix instanceof String) {
            metricBlockList.blocks.add(new PathPrefixMatcher((String) prefix));
        } else if (prefix instanceof List) {
            Iterable iterable4 = (Iterable) prefix;
            ArrayList arrayList3 = new ArrayList();
            for (Object prefixItem : iterable4) {
                if (prefixItem instanceof String) {
                    arrayList3.add(prefixItem);
                }
            }
            metricBlockList.blocks.add(new PathPrefixListMatcher(arrayList3));
        }
        Object suffix = input.get("suffix");
        if (suffix instanceof String) {
            metricBlockList.blocks.add(new PathSuffixMatcher((String) suffix));
        } else if (suffix instanceof List) {
            Iterable iterable5 = (Iterable) suffix;
            ArrayList arrayList4 = new ArrayList();
            for (Object suffixItem : iterable5) {
                if (suffixItem instanceof String) {
                    arrayList4.add(suffixItem);
                }
            }
            metricBlockList.blocks.add(new PathSuffixListMatcher(arrayList4));
        }
        Object regex = input.get("regex");
        if (regex instanceof String) {
            metricBlockList.blocks.add(new PathRegexMatcher((String) regex));
        }
        // A segment block is added only when some key matches "segment"
        String segmentKey = null;
        // The loop ends either by finding a key or by throwing. The catch swallows that
        // NoSuchElementException, and also a ClassCastException from a non-String key, leaving
        // segmentKey null. The prefix test is case-sensitive: "segment_2" matches and "Segment"
        // does not.
        try {
            Iterator it = input.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object next = it.next();
                if (kotlin.text.StringsKt.startsWith((String) next, "segment", false)) {
                    segmentKey = (String) next;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        String foundSegmentKey = segmentKey;
        if (foundSegmentKey != null) {
            // The matcher gets the whole input map and the block list it joins, not only the key
            // that was found.
            metricBlockList.blocks.add(new PathSegmentMatcher(metricBlockList, input));
        }
        Object count = input.get("count");
        // Only Integer values count, so a count of 2.0 stored as a Double adds no block; in a
        // list, non-Integer items are dropped but the matcher is still added.
        if (count instanceof Integer) {
            List collection3 = Collections.singletonList(count);
            metricBlockList.blocks.add(new SegmentCountMatcher(collection3));
        } else if (count instanceof List) {
            Iterable iterable6 = (Iterable) count;
            ArrayList arrayList5 = new ArrayList();
            for (Object countItem : iterable6) {
                if (countItem instanceof Integer) {
                    arrayList5.add(countItem);
                }
            }
            metricBlockList.blocks.add(new SegmentCountMatcher(arrayList5));
        }
        this.blockList = metricBlockList;
        // Merging runs after all of this rule's own fields are set, so any value this map supplies
        // wins over the parent's.
        MetricRule parentRule = parent instanceof MetricRule ? parent : null;
        if (parentRule != null) {
            mergeFrom(parentRule);
            mergeFrom(parentRule);
        }
    }

    /**
     * Returns null when this rule does not match. Otherwise the first child in list order that
     * matches takes over the search, and this rule is returned only when no child matches.
     * Example: with children [A, B] both matching, B is never consulted and the result is A or
     * something inside A's subtree.
     */
    public final MetricRule findMatch(PathParser path) {
        if (!matches(path)) {
            return null;
        }
        ArrayList arrayList = this.children;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MetricRule metricRule = (MetricRule) it.next();
                if (metricRule.matches(path)) {
                    return metricRule.findMatch(path);
                }
            }
        }
        return this;
    }

    /**
     * A missing or empty block list never matches, so a rule with no matcher keys matches nothing
     * unless mergeFrom gave it the parent's blocks.
     */
    public final boolean matches(PathParser path) {
        MetricBlockList metricBlockList = this.blockList;
        if (metricBlockList != null && metricBlockList.blocks.size() > 0) {
            ArrayList blocks = metricBlockList.blocks;
            Iterator it = blocks.iterator();
            while (it.hasNext()) {
                if (!((Boolean) ((Function1) it.next()).invoke(path)).booleanValue()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies each field from rule only where this one is unset: null for the strings and Booleans,
     * null or empty for valueMethods, empty for searchTerms, and no blocks for the block list.
     * Copied lists and the block list are the parent's own objects, so later changes to them show
     * in both rules.
     */
    public final void mergeFrom(MetricRule rule) {
        if (this.uiNameTemplate == null) {
            this.uiNameTemplate = rule.uiNameTemplate;
        }
        if (this.categoryTemplate == null) {
            this.categoryTemplate = rule.categoryTemplate;
        }
        List list = this.valueMethods;
        if (list == null || list.size() == 0) {
            this.valueMethods = rule.valueMethods;
        }
        if (this.family == null) {
            this.family = rule.family;
        }
        if (this.titleTemplate == null) {
            this.titleTemplate = rule.titleTemplate;
        }
        if (this.nrOnly == null) {
            this.nrOnly = rule.nrOnly;
        }
        if (this.inhibitGlobPatternSubstitution == null) {
            this.inhibitGlobPatternSubstitution = rule.inhibitGlobPatternSubstitution;
        }
        // Unlike valueMethods there is no null test here; the constructor always sets searchTerms.
        if (this.searchTerms.size() == 0) {
            this.searchTerms = rule.searchTerms;
        }
        MetricBlockList metricBlockList = this.blockList;
        if (metricBlockList != null) {
            ArrayList blocks = metricBlockList.blocks;
            // Example: a child map with only "family" ends up with zero blocks, so it takes the
            // parent's block list and matches exactly the paths the parent matches.
            if (blocks != null && blocks.size() == 0) {
                this.blockList = rule.blockList;
            }
        }
    }
}
