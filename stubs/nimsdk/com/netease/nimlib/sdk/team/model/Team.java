/* Stand-in for the NIM IM SDK's Team (SDK not served): a team of the signed-in account's local store. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public interface Team {
    String getId();

    String getName();

    TeamTypeEnum getType();

    int getMemberCount();
}
