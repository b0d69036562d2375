/*
 * Stand-in for the NIM IM SDK's TeamService (SDK not served): teams kept in the signed-in account's
 * local store. The store holds no messages, so a read-receipt query fails with 404 (414 without a
 * message).
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalInvocationFuture;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TeamService {
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        if (message == null) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        return LocalInvocationFuture.failed(ResponseCode.RES_ENONEXIST);
    }

    /** Makes a team of the signed-in account and the given members (at least one). */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        if (type == null || members == null || members.isEmpty()) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        Serializable name = fields == null ? null : fields.get(TeamFieldEnum.Name);
        Team team = NimLocalStore.get().addTeam(name == null ? "" : name.toString(), type, members);
        return team == null ? LocalInvocationFuture.<CreateTeamResult>failed(ResponseCode.RES_EUNAUTHORIZED)
                : LocalInvocationFuture.success(new CreateTeamResult(team));
    }

    public List<Team> queryTeamListByTypeBlock(TeamTypeEnum type) {
        return NimLocalStore.get().getTeams(type);
    }
}
