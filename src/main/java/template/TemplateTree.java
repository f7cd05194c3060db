/*
 * Parses a stream into a tree of MetricRule nodes and uses it to give names a display form.
 * resolve turns a name into a path. findMatch tries the top-level rules in order and asks the
 * first match for its own match. That rule's uiNameTemplate is rendered by a formatter whose
 * #{...} placeholders resolve back through this tree. A failed or non-map parse leaves an empty
 * root, and resolve then returns names unchanged.
 */
package template;

import app.crypto.MultiTypeHolder;
import app.paths.PathParser;

import com.newrelic.metricmetadata.MetricFormatter;
import com.newrelic.metricmetadata.MetricRule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

public final class TemplateTree {

    public final ArrayList<MetricRule> roots = new ArrayList<>();

    public final MetricFormatter renderer;

    public final MetricRule rootNode;

    public TemplateTree(InputStream stream) {
        MetricFormatter formatter = new MetricFormatter();
        // Placeholders look like #{name}
        formatter.setRegex(new Regex("#\\{(.+?)\\}"));
        renderer = formatter;
        MultiTypeHolder parser = new MultiTypeHolder();
        Object yaml = null;
        try {
            // Any Throwable from parsing leaves yaml null, which takes the empty-root path below.
            yaml = parser.parse(stream);
        } catch (Throwable ignored) {
            // An unreadable stream leaves an empty root.
        }
        // A top level that parses to a list or scalar is treated like a failed parse.
        Map map = yaml instanceof Map ? (Map) yaml : null;
        if (yaml != null && map != null) {
            MetricRule root = new MetricRule(map, null);
            rootNode = root;
            attachChildren(map, root);
            // Only the root's direct children become roots. Deeper rules are reached only through
            // a matched root.
            List childRules = root.children;
            if (childRules != null) {
                roots.addAll(childRules);
            }
            // The formatter gets this tree as resolver only after a successful parse.
            renderer.setResolver(this);
            return;
        }
        // roots stays empty here, so findMatch returns this empty root for every path.
        rootNode = new MetricRule(kotlin.collections.MapsKt.emptyMap(), null);
    }

    public static void attachChildren(Map map, MetricRule ruleNode) {
        // Each children entry is cast to Map, so a non-map entry throws ClassCastException. A node
        // with no children list keeps its children unset.
        Object children = map.get("children");
        List thisChildren = children instanceof List ? (List) children : null;
        if (thisChildren != null) {
            ArrayList<MetricRule> childRules = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(thisChildren, 10));
            for (Map child : (List<Map>) thisChildren) {
                MetricRule childRule = new MetricRule(child, ruleNode);
                attachChildren(child, childRule);
                childRules.add(childRule);
            }
            ruleNode.children = childRules;
        }
    }

    public final MetricRule findMatch(PathParser path) {
        // The first matching root in list order wins. Later roots are never tried.
        for (MetricRule rule : roots) {
            if (rule.matches(path)) {
                return rule.findMatch(path);
            }
        }
        return rootNode;
    }

    public final String resolve(String name) {
        PathParser path = new PathParser(name);
        MetricRule match = findMatch(path);
        String template = match != null ? match.uiNameTemplate : null;
        // A match with no template returns the original name unchanged.
        return template != null ? renderer.format(path, template) : name;
    }
}
