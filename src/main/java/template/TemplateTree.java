package template;

import app.crypto.MultiTypeHolder;
import app.paths.PathParser;
import app.util.CollectionUtils;

import com.newrelic.metricmetadata.a_2;
import com.newrelic.metricmetadata.b;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.c_2;
import kotlin.text.Regex;

public final class TemplateTree {

    public final ArrayList<b> roots = new ArrayList<>();

    public final a_2 renderer;

    public final b rootNode;

    /**
     * An unreadable stream or a non-map document gives an empty root node and no roots. findMatch
     * then always returns that root node.
     */
    public TemplateTree(InputStream stream) {
        a_2 formatter = new a_2();
        // Placeholders look like #{name}
        formatter.a = new Regex("#\\{(.+?)\\}");
        renderer = formatter;
        MultiTypeHolder parser = new MultiTypeHolder();
        Object yaml = null;
        try {
            yaml = parser.parse(stream);
        } catch (Throwable ignored) {
            // An unreadable stream leaves an empty root.
        }
        Map map = yaml instanceof Map ? (Map) yaml : null;
        if (yaml != null && map != null) {
            b root = new b(map, null);
            rootNode = root;
            attachChildren(map, root);
            List childRules = root.i;
            if (childRules != null) {
                roots.addAll(childRules);
            }
            renderer.b_2 = this;
            return;
        }
        rootNode = new b(c_2.l(), null);
    }

    /**
     * Builds the tree depth-first. Every entry under "children" must be a Map. A "children" value
     * that is not a List is ignored.
     */
    public static void attachChildren(Map map, b ruleNode) {
        Object children = map.get("children");
        List thisChildren = children instanceof List ? (List) children : null;
        if (thisChildren != null) {
            ArrayList<b> childRules = new ArrayList<>(CollectionUtils.sizeOrDefault(thisChildren, 10));
            for (Map child : (List<Map>) thisChildren) {
                b childRule = new b(child, ruleNode);
                attachChildren(child, childRule);
                childRules.add(childRule);
            }
            ruleNode.i = childRules;
        }
    }

    /**
     * Roots are tried in document order and the first match wins. If none match, the root node is
     * returned.
     */
    public final b findMatch(PathParser path) {
        for (b rule : roots) {
            if (rule.b(path)) {
                return rule.a(path);
            }
        }
        return rootNode;
    }

    public final String resolve(String name) {
        PathParser path = new PathParser(name);
        b match = findMatch(path);
        String template = match != null ? match.a : null;
        // When no template is found, the name is returned unchanged.
        return template != null ? renderer.a(path, template) : name;
    }
}
