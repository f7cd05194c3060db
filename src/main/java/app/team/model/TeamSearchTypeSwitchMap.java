/*
 * Builds a table once, at class load, from TeamSectionSearchType ordinals to switch case numbers:
 * TEAM_MEMBER 1, TEAM_DASHBOARD 2, TEAM_LINKS 3, and any other constant 0. Each catch swallows a
 * NoSuchFieldError for a missing constant, so the remaining entries still load.
 */
package app.team.model;

import com.newrelic.feature.teams.search.TeamSectionSearchType;

public abstract class TeamSearchTypeSwitchMap {
    public static final int[] $SwitchMap$com$newrelic$feature$teams$search$TeamSectionSearchType;

    static {
        int[] map = new int[TeamSectionSearchType.values().length];
        try {
            map[TeamSectionSearchType.TEAM_MEMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TeamSectionSearchType.TEAM_DASHBOARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TeamSectionSearchType.TEAM_LINKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$newrelic$feature$teams$search$TeamSectionSearchType = map;
    }
}
