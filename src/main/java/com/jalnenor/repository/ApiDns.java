/*
 * An OkHttp Dns that resolves a hostname with InetAddress.getAllByName and reorders the result so
 * IPv4 addresses come before all others.
 */
package com.jalnenor.repository;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> mInetAddresses=new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(hostname)) {
                if (address instanceof Inet4Address) {
                    // Inserting at index 0 reverses the IPv4 order, so resolver output A4, B6, C4
                    // becomes [C4, A4, B6].
                    mInetAddresses.add(0,address);
                }else{
                    mInetAddresses.add(address);
                }
            }
            return mInetAddresses;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
