/*
 * Looks up this device's network addresses. Net_GetLocalIP walks every interface, keeps
 * non-loopback addresses written with a dot, and groups them by their first octet, once for
 * site-local addresses and once for all of them. It then prefers a site-local address whose first
 * octet is 192, then 10. Net_GetLocalAddress returns the first non-loopback address after showing
 * it in a message box. Net_GetHostByName returns a configured server host if one is set, and
 * otherwise resolves the name with retries.
 */
package com.calrinix.gcloud02.util;

import com.calrinix.gcloud02.CSetting;
import com.calrinix.gcloud02.theApp;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class CUtilNet {


    public static String Net_GetLocalIP() {


        // Both maps are keyed by the first octet, so a later address with the same first octet
        // overwrites an earlier one.
        HashMap<String,String> listIP = new HashMap<String,String>();
        HashMap<String,String> listIPAll = new HashMap<String,String>();

        String strIP = "";
        String strIPFirst = null;
        String strIPFirstAll = null;

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {

                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress != null && inetAddress.getHostAddress() != null) {
                        // Addresses without a dot, such as IPv6 text like fe80::1, are skipped.
                        if(inetAddress.getHostAddress().indexOf(".") == -1)
                            continue;

                        String ip = inetAddress.getHostAddress();
                        if (!inetAddress.isLoopbackAddress()) {
                            int iFindIndex = ip.indexOf(".");
                            if(iFindIndex > 0)
                            {
                                String strIPLeft = ip.substring(0, iFindIndex);
                                if(inetAddress.isSiteLocalAddress())
                                {
                                    listIP.put(strIPLeft, ip);
                                    if(strIPFirst == null)
                                        strIPFirst = ip;
                                }

                                listIPAll.put(strIPLeft, ip);
                                if(strIPFirstAll == null)
                                    strIPFirstAll = ip;
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        ArrayList<String> checkPrefixes = new ArrayList<String>();
        checkPrefixes.add("192");
        checkPrefixes.add("10");

        // With no site-local address, a 192.x address is tried first, then 10.x, then the first
        // non-loopback address seen; if none exists, the result is "".
        if(listIP.size() == 0)
        {
            for (String prefix : checkPrefixes)
            {
                if(listIPAll.containsKey(prefix))
                {
                    strIP = listIPAll.get(prefix);
                    return strIP;
                }
            }
            if(strIPFirstAll == null)
                return strIP;
            strIP = strIPFirstAll;
            return strIP;
        }
        else if(listIP.size() == 1)
        {
            // Exactly one site-local address exists, and strIPFirst holds it.
            return strIPFirst;
        }
        else {
            for (String prefix : checkPrefixes)
            {
                if(listIP.containsKey(prefix))
                {
                    strIP = listIP.get(prefix);
                    return strIP;
                }
            }
            // If neither prefix matches, the first site-local address found is used.
            if(strIPFirst == null)
                strIPFirst = "";

            return strIPFirst;
        }
    }

    public static String Net_GetLocalAddress(){

        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {

                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Unlike Net_GetLocalIP, this check does not filter out IPv6 addresses.
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress().toString();

                        CUtilAN.AfxMessageBox(" MAC  =   " + ip);

                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String Net_GetHostByName(String strURL, int iTryCount)
    {
        InetAddress inetAddr;
        // A non-empty configured host is returned as is, and no DNS lookup happens.
        String strIPAddr = theApp.m_Setting.GetValue(CSetting.KS_APP, CSetting.KS_APP_SERVER_HOST, "", 0);
        if (strIPAddr.length() > 0) return strIPAddr;
        // Up to iTryCount lookups are made, with a 1000 ms sleep after each failure; with
        // iTryCount at zero or below, the result is "".
        for (int i = 0; i < iTryCount; i++) {
            try {
                inetAddr = InetAddress.getByName(strURL);
                strIPAddr = inetAddr.getHostAddress();
                return strIPAddr;
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            CUtilBS.Sleep(1000);
        }
        return strIPAddr;
    }

}
