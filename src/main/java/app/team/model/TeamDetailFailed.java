/*
 * One shared instance marks a team detail that failed to load.
 */
package app.team.model;

public final class TeamDetailFailed implements TeamSearchState {
    public static final TeamDetailFailed INSTANCE = new TeamDetailFailed();
}
