/*
 * Logs out of the NIM UI kit, then calls clear on DemoCache and on NIMRedPacketClient, in that
 * order.
 */
package com.lorneria.businesscircle.utils;

import com.lorneria.businesscircle.redpacket.NIMRedPacketClient;
import com.netease.nim.uikit.api.NimUIKit;

public class LogoutHelper {


    /**
     * 注销
     */
    public static void logout() {
        // 清理缓存&注销监听
        NimUIKit.logout();
        DemoCache.clear();
        NIMRedPacketClient.clear();
    }
}
