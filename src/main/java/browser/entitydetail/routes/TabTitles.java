package browser.entitydetail.routes;

import collections.ArrayUtils;

import java.util.List;

/**
 * Tab labels in display order, from Issues first to Tags last.
 */
public abstract class TabTitles {
    public static final List tabTitles = ArrayUtils.asList(new String[]{"Issues", "Page views", "JS errors", "Ajax", "Metrics Explorer", "Tags"});
}
