package monitor.entity.detail;

import M9.r_2;

import java.util.List;

public abstract class EntityDetailTabNames {

    /**
     * Titles in display order. EntityDetailRoutes.ROUTES also lists Teams, which has no title
     * here.
     */
    public static final List TABS = r_2.K(new String[]{"Results", "Failures", "Tags"});
}
