package com.nortetix.misc.net;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** Whether an address is on one of this machine's own networks. */
public class Subnet {
    /**
     * @return true if the address is in the subnet of one of this machine's interfaces
     */
    public static boolean isSameSubnet(InetAddress address) throws SocketException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!ni.isUp()) {
                continue;
            }
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                if (ia.getAddress().getClass() == address.getClass() && samePrefix(ia.getAddress().getAddress(), address.getAddress(), ia.getNetworkPrefixLength())) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean samePrefix(byte[] a, byte[] b, int prefixLength) {
        for (int bit = 0; bit < prefixLength; bit++) {
            int mask = 0x80 >> (bit % 8);
            if ((a[bit / 8] & mask) != (b[bit / 8] & mask)) {
                return false;
            }
        }
        return true;
    }
}
