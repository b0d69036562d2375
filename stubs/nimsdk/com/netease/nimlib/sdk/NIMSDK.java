/* Stand-in for the NIM IM SDK's NIMSDK shortcut (SDK not served): the same services as NIMClient.getService. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public final class NIMSDK {
    private NIMSDK() {
    }

    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
