/* Stand-in for the NIM IM SDK's UserInfoFieldEnum (SDK not served): the keys UserService.updateUserInfo accepts. */
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    /** String. */
    NAME,
    /** String (URL). */
    AVATAR,
    /** String. */
    SIGNATURE,
    /** Integer (GenderEnum value) or GenderEnum. */
    GENDER,
    /** String. */
    EMAIL,
    /** String, yyyy-MM-dd. */
    BIRTHDAY,
    /** String. */
    MOBILE,
    /** String. */
    EXTEND
}
