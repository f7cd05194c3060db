/*
 * Ordered tab labels matching the titles of the first three routes; Teams has no entry here.
 */
package monitor.entity.detail;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class EntityDetailTabNames {

    public static final List TABS = CollectionsKt.listOf(new String[]{"Results", "Failures", "Tags"});
}
