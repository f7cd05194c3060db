package app.env;

import com.newrelic.core.account.entity.Environment;

// Decision point for runtime environment selection.
public final class EnvironmentResolver
{

    /**
     * Returns one of two environments and never returns null.
     */
    public static Environment environmentFor( boolean isNewProduction )
    {
        return isNewProduction ? Environment.STAGING : Environment.PRODUCTION;
    }

}
