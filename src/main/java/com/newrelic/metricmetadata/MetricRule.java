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

/**
 * A metric matching rule read from a loosely typed map. Unset fields can be filled from a parent
 * rule, and rules can hold child rules.
 */
public final class MetricRule {
    public String uiNameTemplate;

    public String categoryTemplate;

    public List valueMethods;

    public String family;

    public String titleTemplate;

    public Boolean nrOnly;

    public Boolean inhibitGlobPatternSubstitution;

    public List searchTerms;

    public MetricBlockList blockList;

    public ArrayList children;

    /**
     * A key whose value has the wrong type is ignored and leaves its field null rather than
     * failing. For example, "nr_only": "true" (a string) gives nrOnly null.
     */
    public MetricRule(Map<String, ? extends Object> input, MetricRule metricRule) {
        Object obj = input.get("ui_name_template");
        this.uiNameTemplate = obj instanceof String ? (String) obj : null;
        Object obj2 = input.get("category_template");
        this.categoryTemplate = obj2 instanceof String ? (String) obj2 : null;
        Object obj3 = input.get("family");
        this.family = obj3 instanceof String ? (String) obj3 : null;
        Object obj4 = input.get("title_template");
        this.titleTemplate = obj4 instanceof String ? (String) obj4 : null;
        Object obj5 = input.get("nr_only");
        this.nrOnly = obj5 instanceof Boolean ? (Boolean) obj5 : null;
        Object obj6 = input.get("inhibit_glob_pattern_substitution");
        this.inhibitGlobPatternSubstitution = obj6 instanceof Boolean ? (Boolean) obj6 : null;
        // value_methods accepts one string or a list. Non-string list items are dropped, so ["a",
        // 3, "b"] becomes ["a", "b"]. Any other type, or a missing key, gives an empty list, never
        // null.
        Object collection = input.get("value_methods");
        if (collection instanceof String) {
            this.valueMethods = Collections.singletonList(collection);
        } else if (collection instanceof List) {
            Iterable iterable = (Iterable) collection;
            ArrayList arrayList = new ArrayList();
            for (Object obj7 : iterable) {
                if (obj7 instanceof String) {
                    arrayList.add(obj7);
                }
            }
            this.valueMethods = arrayList;
        } else {
            this.valueMethods = EmptyList.INSTANCE;
        }
        // search_terms follows the same rules, so searchTerms is never null after construction,
        // which mergeFrom relies on.
        Object collection2 = input.get("search_terms");
        if (collection2 instanceof String) {
            this.searchTerms = Collections.singletonList(collection2);
        } else if (collection2 instanceof List) {
            Iterable iterable2 = (Iterable) collection2;
            ArrayList arrayList = new ArrayList();
            for (Object obj8 : iterable2) {
                if (obj8 instanceof String) {
                    arrayList.add(obj8);
                }
            }
            this.searchTerms = arrayList;
        } else {
            this.searchTerms = EmptyList.INSTANCE;
        }
        // Each matcher key adds at most one block, in this fixed order, and matches() requires
        // every block to pass.
        MetricBlockList metricBlockList = new MetricBlockList();
        metricBlockList.blocks = new ArrayList();
        Object obj9 = input.get("exact_match");
        if (obj9 instanceof String) {
            metricBlockList.blocks.add(new MetricMatcherCreateExactBlock1((String) obj9));
        } else if (obj9 instanceof List) {
            Iterable iterable3 = (Iterable) obj9;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj10 : iterable3) {
                if (obj10 instanceof String) {
                    arrayList2.add(obj10);
                }
            }
            metricBlockList.blocks.add(new MetricMatcherCreateExactListBlock1(arrayList2));
        }
        Object obj11 = input.get("prefix");
        if (obj11 instanceof String) {
            metricBlockList.blocks.add(new MetricMatcherCreatePrefixBlock1((String) obj11));
        } else if (obj11 instanceof List) {
            Iterable iterable4 = (Iterable) obj11;
            ArrayList arrayList3 = new ArrayList();
            for (Object obj12 : iterable4) {
                if (obj12 instanceof String) {
                    arrayList3.add(obj12);
                }
            }
            metricBlockList.blocks.add(new MetricMatcherCreatePrefixListBlock1(arrayList3));
        }
        Object obj13 = input.get("suffix");
        if (obj13 instanceof String) {
            metricBlockList.blocks.add(new MetricMatcherCreateSuffixBlock1((String) obj13));
        } else if (obj13 instanceof List) {
            Iterable iterable5 = (Iterable) obj13;
            ArrayList arrayList4 = new ArrayList();
            for (Object obj14 : iterable5) {
                if (obj14 instanceof String) {
                    arrayList4.add(obj14);
                }
            }
            metricBlockList.blocks.add(new MetricMatcherCreateSuffixListBlock1(arrayList4));
        }
        // regex is taken only as a single string; a list value adds no block.
        Object obj15 = input.get("regex");
        if (obj15 instanceof String) {
            metricBlockList.blocks.add(new MetricMatcherCreateRegexBlock1((String) obj15));
        }
        // A segment block is added only when some key matches "segment"
        String str = null;
        try {
            Iterator it = input.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object next = it.next();
                if (kotlin.text.StringsKt.startsWith((String) next, "segment", false)) {
                    str = (String) next;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        String str2 = str;
        if (str2 != null) {
            // The segment block is given the whole input map and this block list, not the key that
            // was found.
            metricBlockList.blocks.add(new MetricMatcherCreateSegmentBlock1(metricBlockList, input));
        }
        Object obj16 = input.get("count");
        // Only Integer values count. A Long or Double value adds nothing, while "count": 2 gives a
        // block over [2].
        if (obj16 instanceof Integer) {
            List collection3 = Collections.singletonList(obj16);
            metricBlockList.blocks.add(new MetricMatcherCreateCountListBlock1(collection3));
        } else if (obj16 instanceof List) {
            Iterable iterable6 = (Iterable) obj16;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj17 : iterable6) {
                if (obj17 instanceof Integer) {
                    arrayList5.add(obj17);
                }
            }
            metricBlockList.blocks.add(new MetricMatcherCreateCountListBlock1(arrayList5));
        }
        this.blockList = metricBlockList;
        // Fields the input left unset are filled from the parent rule.
        MetricRule metricRule2 = metricRule instanceof MetricRule ? metricRule : null;
        if (metricRule2 != null) {
            mergeFrom(metricRule2);
            mergeFrom(metricRule2);
        }
    }

    /**
     * Returns null only when this rule fails. Otherwise it returns the deepest matching
     * descendant, or this rule when no child matches. Children are tried in list order and the
     * first match wins, even if a later child would match deeper.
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
     * Every block must pass. A rule with no blocks, or with a null block list, matches nothing.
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
     * Copies a value from rule only where this one is unset: null, or empty for valueMethods and
     * searchTerms. Values are shared by reference, not copied.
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
        if (this.searchTerms.size() == 0) {
            this.searchTerms = rule.searchTerms;
        }
        // With no blocks of its own, this rule takes over the parent's MetricBlockList object, so
        // it matches exactly what the parent matches.
        MetricBlockList metricBlockList = this.blockList;
        if (metricBlockList != null) {
            ArrayList blocks = metricBlockList.blocks;
            if (blocks != null && blocks.size() == 0) {
                this.blockList = rule.blockList;
            }
        }
    }
}
