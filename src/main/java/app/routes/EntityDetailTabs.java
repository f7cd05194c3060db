package app.routes;

import app.collections.ArrayUtils;

import java.util.List;

public abstract class EntityDetailTabs {
    /**
     * Tab labels in display order, built once when the class loads.
     */
    public static final List titles = ArrayUtils.listOf(new String[]{"Issues", "Http errors", "Http requests", "Crashes", "Handled exceptions", "Metrics explorer", "Tags"});
}
