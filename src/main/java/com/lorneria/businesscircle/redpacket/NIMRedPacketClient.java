/*
 * Provides a static clear() hook whose body is empty.
 */
package com.lorneria.businesscircle.redpacket;

/**
 * 红包客户端：本应用不发红包，退出登录时没有要清除的红包会话。
 */
public class NIMRedPacketClient {

    public static void clear() {
    }
}
