/* Stand-in for the NIM IM SDK's TeamMsgAckInfo (SDK not served): who has and has not read a team message. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeamMsgAckInfo implements Serializable {
    private final String teamId;
    private final String msgId;
    private final List<String> ackAccountList;
    private final List<String> unAckAccountList;

    public TeamMsgAckInfo(String teamId, String msgId, List<String> ackAccountList, List<String> unAckAccountList) {
        this.teamId = teamId;
        this.msgId = msgId;
        this.ackAccountList = ackAccountList == null ? new ArrayList<String>() : ackAccountList;
        this.unAckAccountList = unAckAccountList == null ? new ArrayList<String>() : unAckAccountList;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<String> getAckAccountList() {
        return ackAccountList;
    }

    public List<String> getUnAckAccountList() {
        return unAckAccountList;
    }
}
