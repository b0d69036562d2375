/* Stand-in for the NIM IM SDK's UserInfo (SDK not served): the basic profile of an account. */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
