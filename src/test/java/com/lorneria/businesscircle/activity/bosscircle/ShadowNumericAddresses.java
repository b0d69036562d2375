package com.lorneria.businesscircle.activity.bosscircle;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers {@link InetAddresses#isNumericAddress} with true for any host name; a device
 * says true only for an IP literal. The OSS SDK asks it to choose between its IP-endpoint and
 * custom-host branches.
 */
@Implements(InetAddresses.class)
public class ShadowNumericAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
