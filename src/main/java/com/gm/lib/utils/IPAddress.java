/*
 * Finds the device's IPv4 address and Wi-Fi MAC through the app-wide context from GlobalContext.
 * When Wi-Fi is enabled, the address comes from WifiManager's connection info. Otherwise the
 * network interfaces are scanned for the first non-loopback IPv4 address. An empty string is
 * returned when the scan finds nothing or throws SocketException.
 */
package com.gm.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.gm.common.context.GlobalContext;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class IPAddress {
    /**
     * 说明：获取手机IP地址<br>
     */
    @SuppressLint("DefaultLocale")
    public static String getLocalHostIp() {
        String ipaddress = "";
        Context context = GlobalContext.getContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(GlobalContext.getContext().WIFI_SERVICE);
        // 获取wifi服务
        if (wifiManager.isWifiEnabled()){
            ipaddress = getLocalIpAddress(wifiManager);
        }else {
            try
            {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                // Interfaces and their addresses are visited in the order the system enumerates
                // them, and the first match is returned. With several active interfaces, the
                // result depends on that order.
                while (en.hasMoreElements())
                {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> inet = nif.getInetAddresses();
                    while (inet.hasMoreElements())
                    {
                        InetAddress ip = inet.nextElement();
                        if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress()))
                        {
                            Log.e("messagedd", ip.getHostAddress());
                            return ip.getHostAddress();
                        }
                    }
                }
            }
            catch (SocketException e)
            {
                Log.e("message", "获取本地ip地址失败");
                e.printStackTrace();
            }
        }
        return ipaddress;
    }

    private static String getLocalIpAddress(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // 获取wifi服务的信息

        //将获取的int转为真正的ip地址
        int ip = wifiInfo.getIpAddress();
        return String.format("%d.%d.%d.%d", (ip & 0xff),(ip>>8 & 0xff),(ip>>16 & 0xff),(ip>>24 & 0xff));
    }

    public static String getLocalMac() {
        WifiManager wifiMng = (WifiManager) GlobalContext.getContext().getSystemService(Context.WIFI_SERVICE);
        // The MAC comes from the current Wi-Fi connection info, without checking whether Wi-Fi is
        // enabled.
        WifiInfo wifiInfor = wifiMng.getConnectionInfo();
        return wifiInfor.getMacAddress();
    }

}
