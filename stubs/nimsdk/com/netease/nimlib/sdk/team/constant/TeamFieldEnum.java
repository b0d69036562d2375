/* Stand-in for the NIM IM SDK's TeamFieldEnum (SDK not served): the team fields createTeam takes. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name
}
