/* Stand-in for the NIM IM SDK's CreateTeamResult (SDK not served): the team that createTeam made. */
package com.netease.nimlib.sdk.team.model;

public class CreateTeamResult {
    private final Team team;

    public CreateTeamResult(Team team) {
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
