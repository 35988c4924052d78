package com.galnemex.server.utils;

import java.net.InetAddress;

/**
 * Small helpers shared by the server classes.
 */
public class Lib {

	private Lib() {
	}

	/**
	 * Checks whether the bytes are valid UTF-8.
	 *
	 * @param data the bytes
	 * @param lastFragmentCheckAccepted true if the bytes are cut out of a longer content, so that a
	 *        character which is incomplete at the very end is accepted
	 * @return true if valid UTF-8
	 */
	public static boolean isUTF8(byte[] data, boolean lastFragmentCheckAccepted) {
		int i = 0;
		while (i < data.length) {
			int b = data[i] & 0xff;
			int following;
			if (b < 0x80)
				following = 0;
			else if (b >= 0xc2 && b <= 0xdf)
				following = 1;
			else if (b >= 0xe0 && b <= 0xef)
				following = 2;
			else if (b >= 0xf0 && b <= 0xf4)
				following = 3;
			else
				return false;
			for (int n = 1; n <= following; n++) {
				if (i + n >= data.length)
					return lastFragmentCheckAccepted;
				if ((data[i + n] & 0xc0) != 0x80)
					return false;
			}
			i += following + 1;
		}
		return true;
	}

	/**
	 * Converts an IPv4 address to its number (IPv6: the lowest 64 bits).
	 */
	public static long ipToLong(InetAddress inetAddress) {
		long result = 0;
		for (byte b : inetAddress.getAddress())
			result = (result << 8) | (b & 0xff);
		return result;
	}
}
