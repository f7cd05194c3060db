/*
 * One shared instance marks a team detail that is still loading.
 */
package app.team.model;

public final class TeamDetailLoading implements TeamSearchState {
    public static final TeamDetailLoading INSTANCE = new TeamDetailLoading();
}
