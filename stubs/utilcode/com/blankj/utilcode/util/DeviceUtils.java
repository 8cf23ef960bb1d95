// Stand-in for com.blankj:utilcode (not served here): only the members this app calls.
package com.blankj.utilcode.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class DeviceUtils {
    /** MAC address of wlan0 (or the first interface that has one) as "aa:bb:cc:dd:ee:ff", "" if none. */
    public static String getMacAddress() {
        try {
            String found = "";
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) return found;
            for (NetworkInterface ni : Collections.list(all)) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                if ("wlan0".equals(ni.getName())) return sb.toString();
                if (found.isEmpty()) found = sb.toString();
            }
            return found;
        } catch (SocketException e) {
            return "";
        }
    }
}
