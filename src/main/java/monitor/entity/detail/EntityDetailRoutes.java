package monitor.entity.detail;

import M9.r_2;

import java.util.List;

public abstract class EntityDetailRoutes {

    /**
     * One shared instance per route. The first three follow the tab title order, and Teams comes
     * last.
     */
    public static final List ROUTES = r_2.K(new Route[]{
            ResultsRoute.INSTANCE,
            FailuresRoute.INSTANCE,
            TagsRoute.INSTANCE,
            TeamsRoute.INSTANCE
    });
}
