/* Stand-in for the NIM IM SDK's TeamTypeEnum (SDK not served): a discussion group or an advanced group. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
    Normal, Advanced
}
