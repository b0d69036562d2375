/*
 * Stand-in for the NIM IM SDK's TeamService (SDK not served). The local store holds no teams and
 * no messages, so a read-receipt query fails with 404 (414 without a message).
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalInvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class TeamService {
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        if (message == null) {
            return LocalInvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        return LocalInvocationFuture.failed(ResponseCode.RES_ENONEXIST);
    }
}
